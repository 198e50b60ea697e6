// Stand-in for the game server: loads the plugin and lets one player type commands at a console.
package com.hypixel.hytale.server.core;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.player.pages.PageManager;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.PluginManager;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A console server with one player online. Each input line is a command ({@code /name words}),
 * {@code goto WORLD X Y Z}, {@code type #Field TEXT} or {@code click #Selector}; a tick follows it.
 */
public final class HytaleServer {

    private static final String LINES = "Type /command words, goto WORLD X Y Z, type #Field TEXT or click #Selector.";

    private HytaleServer() {
    }

    /**
     * Runs the server on standard input and output.
     */
    public static void main(String[] args) throws Exception {
        run(List.of(args), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /**
     * Runs the server in a fresh universe with these options until the input ends, printing what
     * the player sees.
     */
    public static void run(List<String> options, BufferedReader in, PrintStream out) throws Exception {
        Path data = Path.of("run");
        String name = "Player";
        boolean op = false;
        List<String> worlds = new ArrayList<>();
        for (Iterator<String> option = options.iterator(); option.hasNext(); ) {
            switch (option.next()) {
                case "--data" -> data = Path.of(option.next());
                case "--player" -> name = option.next();
                case "--op" -> op = true;
                case "--world" -> worlds.add(option.next());
                default -> throw new IllegalArgumentException("Options: --data DIR --player NAME --op --world NAME");
            }
        }
        if (worlds.isEmpty()) {
            worlds.add("default");
        }
        Universe universe = Universe.start(worlds);

        // The id follows from the name, so the same player keeps it from run to run.
        UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        PermissionsModule.get().setGroupsForUser(uuid, op ? Set.of("OP") : Set.of());
        Store<EntityStore> store = new Store<>();
        Ref<EntityStore> ref = new Ref<>(store);
        PlayerRef player = new PlayerRef(uuid, ref, out);
        PageManager pages = new PageManager(out);
        store.addComponent(ref, PlayerRef.getComponentType(), player);
        store.addComponent(ref, Player.getComponentType(), new Player(name, universe.getWorld(worlds.get(0)), pages));
        store.addComponent(ref, TransformComponent.getComponentType(), new TransformComponent(new Vector3d(0, 64, 0)));
        store.addComponent(ref, HeadRotation.getComponentType(), new HeadRotation(new Vector3f(0, 0, 0)));

        JavaPlugin plugin = PluginManager.load(data);
        // Unlike the real server, where players join over the network, this stub has a single
        // player whose actions arrive as lines of text.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            List<String> args = List.of(words).subList(1, words.length);
            String rest = String.join(" ", args);
            if (words[0].isEmpty()) {
                continue;
            } else if (words[0].startsWith("/")) {
                AbstractPlayerCommand command = plugin.getCommandRegistry().getCommand(words[0].substring(1));
                if (command == null) {
                    out.println("Unknown command " + words[0] + ".");
                } else {
                    command.run(player, args);
                }
            } else if (words[0].equals("goto") && words.length == 5) {
                goTo(words, store, ref, out);
            } else if (words[0].equals("type") && words.length > 1) {
                pages.type(words[1], rest.substring(words[1].length()).trim());
            } else if (words[0].equals("click") && words.length > 1) {
                pages.click(rest);
            } else {
                out.println(LINES);
            }
            tick(universe, store, ref, out);
        }
        PluginManager.shutdown(plugin);
    }

    /** Walks the player to a position, keeping the way the player faces. */
    private static void goTo(String[] words, Store<EntityStore> store, Ref<EntityStore> ref, PrintStream out) {
        World world = Universe.get().getWorld(words[1]);
        if (world == null) {
            out.println("There is no world " + words[1] + ".");
            return;
        }
        try {
            Vector3d position = new Vector3d(Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]));
            Vector3f rotation = store.getComponent(ref, HeadRotation.getComponentType()).getRotation();
            store.addComponent(ref, Teleport.getComponentType(), new Teleport(world, position, rotation));
        } catch (NumberFormatException e) {
            out.println(LINES);
        }
    }

    /** Runs the worlds' tasks, then the teleport system. */
    private static void tick(Universe universe, Store<EntityStore> store, Ref<EntityStore> ref, PrintStream out) {
        universe.getWorlds().forEach(World::tick);
        Teleport teleport = store.getComponent(ref, Teleport.getComponentType());
        if (teleport != null) {
            store.getComponent(ref, Player.getComponentType()).setWorld(teleport.getWorld());
            store.addComponent(ref, TransformComponent.getComponentType(), new TransformComponent(teleport.getPosition()));
            store.addComponent(ref, HeadRotation.getComponentType(), new HeadRotation(teleport.getRotation()));
            store.removeComponent(ref, Teleport.getComponentType());
            out.println("Now in " + teleport.getWorld().getName() + " at " + teleport.getPosition() + ".");
        }
    }
}
