// Stand-in for the game server's Teleport component: a move the teleport system carries out.
package com.hypixel.hytale.server.core.modules.entity.teleport;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/**
 * Where an entity is to be moved on the next tick.
 */
public class Teleport {

    private static final ComponentType<EntityStore, Teleport> TYPE = new ComponentType<>();

    private final World world;
    private final Vector3d position;
    private final Vector3f rotation;

    public Teleport(World world, Vector3d position, Vector3f rotation) {
        this.world = world;
        this.position = position;
        this.rotation = rotation;
    }

    /**
     * The type of this component.
     */
    public static ComponentType<EntityStore, Teleport> getComponentType() {
        return TYPE;
    }

    /** The target world. */
    public World getWorld() {
        return world;
    }

    /** The target position. */
    public Vector3d getPosition() {
        return position;
    }

    /** The rotation after the move. */
    public Vector3f getRotation() {
        return rotation;
    }
}
