// Stand-in for the game server's Ref: a handle on one entity of a store.
package com.hypixel.hytale.component;

/**
 * Names one entity; its components are kept in its store.
 */
public class Ref<E> {

    private final Store<E> store;

    public Ref(Store<E> store) {
        this.store = store;
    }

    /**
     * The store that keeps this entity's components.
     */
    public Store<E> getStore() {
        return store;
    }
}
