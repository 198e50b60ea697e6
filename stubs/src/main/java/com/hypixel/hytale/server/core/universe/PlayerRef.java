// Stand-in for the game server's PlayerRef: a connected player.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.PrintStream;
import java.util.UUID;

/**
 * A connected player: its id, its entity, and the connection its messages go to, one line each.
 */
public class PlayerRef {

    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>();

    private final UUID uuid;
    private final Ref<EntityStore> reference;
    private final PrintStream connection;

    public PlayerRef(UUID uuid, Ref<EntityStore> reference, PrintStream connection) {
        this.uuid = uuid;
        this.reference = reference;
        this.connection = connection;
    }

    /**
     * The type of this component.
     */
    public static ComponentType<EntityStore, PlayerRef> getComponentType() {
        return TYPE;
    }

    /**
     * The player's id.
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * The player's entity.
     */
    public Ref<EntityStore> getReference() {
        return reference;
    }

    /**
     * Sends the player a message.
     */
    public void sendMessage(Message message) {
        connection.println(message.getRawText());
    }
}
