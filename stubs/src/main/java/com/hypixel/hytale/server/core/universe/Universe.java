// Stand-in for the game server's Universe: the worlds the server has.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.universe.world.World;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The worlds of the running server, by name.
 */
public class Universe {

    private static Universe instance;

    private final Map<String, World> worlds = new LinkedHashMap<>();

    private Universe(List<String> worldNames) {
        worldNames.forEach(name -> worlds.put(name, new World(name)));
    }

    /**
     * Replaces the running universe with a new one holding these worlds.
     */
    public static Universe start(List<String> worldNames) {
        instance = new Universe(worldNames);
        return instance;
    }

    /**
     * The running universe.
     */
    public static Universe get() {
        return instance;
    }

    /**
     * The world of that name, or null when there is none.
     */
    public World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * All worlds, in the order they were named.
     */
    public Collection<World> getWorlds() {
        return worlds.values();
    }
}
