// Stand-in for the game server's Store: keeps the components of each entity.
package com.hypixel.hytale.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps components per entity and per component type.
 */
public class Store<E> implements ComponentAccessor<E> {

    private final Map<Ref<E>, Map<ComponentType<E, ?>, Object>> components = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
        return (T) components.getOrDefault(ref, Map.of()).get(type);
    }

    @Override
    public <T> void addComponent(Ref<E> ref, ComponentType<E, T> type, T component) {
        components.computeIfAbsent(ref, r -> new HashMap<>()).put(type, component);
    }

    /**
     * Takes the component of that type off the entity.
     */
    public void removeComponent(Ref<E> ref, ComponentType<E, ?> type) {
        components.getOrDefault(ref, new HashMap<>()).remove(type);
    }
}
