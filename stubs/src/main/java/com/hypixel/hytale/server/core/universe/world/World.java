// Stand-in for the game server's World: a named world whose tasks run on its tick.
package com.hypixel.hytale.server.core.universe.world;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A world; tasks handed to it run in order on its next tick.
 */
public class World {

    private final String name;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public World(String name) {
        this.name = name;
    }

    /**
     * The world's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Runs the task on the world's next tick.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the waiting tasks in order, those they hand on included.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
