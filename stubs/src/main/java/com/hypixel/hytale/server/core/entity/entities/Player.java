// Stand-in for the game server's Player component: a player's name, world and pages.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.entity.entities.player.pages.PageManager;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/**
 * The player component of an entity.
 */
public class Player {

    private static final ComponentType<EntityStore, Player> TYPE = new ComponentType<>();

    private final String displayName;
    private final PageManager pageManager;
    private World world;

    public Player(String displayName, World world, PageManager pageManager) {
        this.displayName = displayName;
        this.world = world;
        this.pageManager = pageManager;
    }

    /**
     * The type of this component.
     */
    public static ComponentType<EntityStore, Player> getComponentType() {
        return TYPE;
    }

    /**
     * The name shown for the player.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * The world the player is in.
     */
    public World getWorld() {
        return world;
    }

    /**
     * Moves the player into another world.
     */
    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Opens custom pages on the player's screen.
     */
    public PageManager getPageManager() {
        return pageManager;
    }
}
