// Stand-in for the game server's EntityStore: marks stores and refs that hold entities.
package com.hypixel.hytale.server.core.universe.world.storage;

/**
 * The kind of store that keeps entities.
 */
public class EntityStore {
}
