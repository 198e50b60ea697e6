// Stand-in for the game server's TransformComponent component: where the entity stands.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/**
 * Holds where the entity stands.
 */
public class TransformComponent {

    private static final ComponentType<EntityStore, TransformComponent> TYPE = new ComponentType<>();

    private final Vector3d position;

    public TransformComponent(Vector3d position) {
        this.position = position;
    }

    /**
     * The type of this component.
     */
    public static ComponentType<EntityStore, TransformComponent> getComponentType() {
        return TYPE;
    }

    /**
     * The position.
     */
    public Vector3d getPosition() {
        return position;
    }
}
