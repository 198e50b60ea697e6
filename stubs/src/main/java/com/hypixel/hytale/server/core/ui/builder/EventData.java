// Stand-in for the game server's EventData: the keys and values an event sends.
package com.hypixel.hytale.server.core.ui.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data of a page event. A key starting with '@' takes, when the event fires, the value of the
 * element property that its value names.
 */
public class EventData {

    private final Map<String, String> entries = new LinkedHashMap<>();

    /**
     * Event data holding one entry.
     */
    public static EventData of(String key, String value) {
        return new EventData().append(key, value);
    }

    /**
     * Adds an entry.
     */
    public EventData append(String key, String value) {
        entries.put(key, value);
        return this;
    }

    /**
     * The entries in the order they were added.
     */
    public Map<String, String> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
