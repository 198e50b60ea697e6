// Stand-in for the game server's UICommandBuilder: the commands that build a page.
package com.hypixel.hytale.server.core.ui.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the commands that a page sends to the client, in order.
 */
public class UICommandBuilder {

    private final List<Command> commands = new ArrayList<>();

    /**
     * Appends a document to the page.
     */
    public void append(String document) {
        commands.add(new Command("append", null, document));
    }

    /**
     * Appends a document into the element the selector names.
     */
    public void append(String selector, String document) {
        commands.add(new Command("append", selector, document));
    }

    /**
     * Appends inline markup into the element the selector names.
     */
    public void appendInline(String selector, String markup) {
        commands.add(new Command("appendInline", selector, markup));
    }

    /**
     * Sets an element property.
     */
    public void set(String selector, String value) {
        commands.add(new Command("set", selector, value));
    }

    /**
     * Sets an element property.
     */
    public void set(String selector, boolean value) {
        set(selector, String.valueOf(value));
    }

    /**
     * Removes the element the selector names.
     */
    public void clear(String selector) {
        commands.add(new Command("clear", selector, null));
    }

    /**
     * The commands in the order they were given.
     */
    public List<Command> getCommands() {
        return commands;
    }

    /**
     * One command: its kind, its selector (null for the page itself) and its document, markup or
     * value.
     */
    public record Command(String kind, String selector, String value) {
        @Override
        public String toString() {
            return kind + (selector == null ? "" : " " + selector)
                    + (value == null ? "" : kind.equals("set") ? " = " + value : " " + value);
        }
    }
}
