// Stand-in for the game server's HeadRotation component: the way the entity's head faces.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/**
 * Holds the way the entity's head faces.
 */
public class HeadRotation {

    private static final ComponentType<EntityStore, HeadRotation> TYPE = new ComponentType<>();

    private final Vector3f rotation;

    public HeadRotation(Vector3f rotation) {
        this.rotation = rotation;
    }

    /**
     * The type of this component.
     */
    public static ComponentType<EntityStore, HeadRotation> getComponentType() {
        return TYPE;
    }

    /**
     * The rotation.
     */
    public Vector3f getRotation() {
        return rotation;
    }
}
