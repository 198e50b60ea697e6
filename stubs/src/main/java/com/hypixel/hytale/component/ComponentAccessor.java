// Stand-in for the game server's ComponentAccessor: reads and adds an entity's components.
package com.hypixel.hytale.component;

/**
 * Gives access to the components of entities.
 */
public interface ComponentAccessor<E> {

    /**
     * The entity's component of that type, or null when it has none.
     */
    <T> T getComponent(Ref<E> ref, ComponentType<E, T> type);

    /**
     * Gives the entity that component, replacing one of the same type.
     */
    <T> void addComponent(Ref<E> ref, ComponentType<E, T> type, T component);
}
