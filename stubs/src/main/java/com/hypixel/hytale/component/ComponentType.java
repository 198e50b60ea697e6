// Stand-in for the game server's ComponentType: the key of one kind of component.
package com.hypixel.hytale.component;

/**
 * Identifies the components of type T on entities of a store of E.
 */
public class ComponentType<E, T> {
}
