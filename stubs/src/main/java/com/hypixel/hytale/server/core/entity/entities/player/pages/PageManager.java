// Stand-in for the game server's page manager and the game client that shows a page, as console lines.
package com.hypixel.hytale.server.core.entity.entities.player.pages;

import com.google.gson.JsonObject;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.ui.builder.UIEventBuilder;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a player's custom page by printing its commands and bindings, keeps the values of its
 * elements, and sends a clicked element's event back to the page.
 */
public class PageManager {

    private static final Pattern ID = Pattern.compile("#\\w+");

    private final PrintStream out;
    private final Map<String, String> values = new HashMap<>();
    private InteractiveCustomUIPage<?> page;
    private Ref<EntityStore> ref;
    private Store<EntityStore> store;
    private List<UIEventBuilder.Binding> bindings = List.of();

    public PageManager(PrintStream out) {
        this.out = out;
    }

    /**
     * Builds the page and shows it as the player's open page; a missing document or an id that no
     * document declares fails it.
     */
    public void openCustomPage(Ref<EntityStore> ref, Store<EntityStore> store, InteractiveCustomUIPage<?> page) {
        UICommandBuilder commands = new UICommandBuilder();
        UIEventBuilder events = new UIEventBuilder();
        page.build(ref, commands, events, store);
        this.page = null;
        values.clear();
        StringBuilder declared = new StringBuilder();
        Set<String> named = new TreeSet<>();
        for (UICommandBuilder.Command command : commands.getCommands()) {
            if (command.kind().equals("append")) {
                String document = read(command.value());
                if (document == null) {
                    out.println("Page failed: missing document " + command.value());
                    return;
                }
                declared.append(document);
            } else if (command.kind().equals("appendInline")) {
                declared.append(command.value());
            } else if (command.kind().equals("set") && command.selector().endsWith(".Value")) {
                values.put(command.selector(), command.value());
            }
            ids(command.selector(), named);
        }
        events.getBindings().forEach(binding -> ids(binding.selector(), named));
        named.removeAll(ids(declared, new TreeSet<>()));
        if (!named.isEmpty()) {
            out.println("Page failed: no document declares " + String.join(", ", named));
            return;
        }
        // Unlike the real page manager, which sends a page to the player's game client, this stub
        // prints the page's commands and event bindings to the console.
        commands.getCommands().forEach(out::println);
        events.getBindings().forEach(out::println);
        this.page = page;
        this.ref = ref;
        this.store = store;
        this.bindings = events.getBindings();
    }

    /**
     * Types the text into the field of the open page.
     */
    public void type(String field, String text) {
        if (page == null) {
            out.println("No page is open.");
            return;
        }
        values.put(field + ".Value", text);
    }

    /**
     * Fires the event bound to the selector on the open page.
     */
    public void click(String selector) {
        if (page == null) {
            out.println("No page is open.");
            return;
        }
        UIEventBuilder.Binding binding = bindings.stream()
                .filter(candidate -> candidate.selector().equals(selector)).findFirst().orElse(null);
        if (binding == null) {
            out.println("Nothing is bound to " + selector + ".");
            return;
        }
        JsonObject json = new JsonObject();
        binding.data().getEntries().forEach((key, value) ->
                json.addProperty(key, key.startsWith("@") ? values.getOrDefault(value, "") : value));
        send(page, json);
    }

    private <T> void send(InteractiveCustomUIPage<T> target, JsonObject json) {
        target.handleDataEvent(ref, store, target.codec.decode(json));
    }

    private static String read(String document) {
        try (InputStream in = PageManager.class.getClassLoader().getResourceAsStream("Common/UI/Custom/" + document)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Set<String> ids(CharSequence text, Set<String> into) {
        if (text != null) {
            Matcher matcher = ID.matcher(text);
            while (matcher.find()) {
                into.add(matcher.group());
            }
        }
        return into;
    }
}
