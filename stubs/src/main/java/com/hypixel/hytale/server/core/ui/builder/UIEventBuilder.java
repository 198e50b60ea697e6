// Stand-in for the game server's UIEventBuilder: the events a page binds to its elements.
package com.hypixel.hytale.server.core.ui.builder;

import com.hypixel.hytale.protocol.packets.interface_.CustomUIEventBindingType;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a page's event bindings, in order.
 */
public class UIEventBuilder {

    private final List<Binding> bindings = new ArrayList<>();

    /**
     * Sends the data when the element the selector names fires an event of that type.
     */
    public void addEventBinding(CustomUIEventBindingType type, String selector, EventData data, boolean locksInterface) {
        bindings.add(new Binding(selector, data));
    }

    /**
     * The bindings in the order they were added.
     */
    public List<Binding> getBindings() {
        return bindings;
    }

    /**
     * An element's selector and the data its event sends.
     */
    public record Binding(String selector, EventData data) {
        @Override
        public String toString() {
            return "bind " + selector + " " + data;
        }
    }
}
