/*
 * Handles the admin command that saves the caller's current position and head rotation as a named
 * warp in their current world. execute() trims the name and reads the transform, head rotation and
 * player components from the entity store. It then hands everything to WarpManager.setWarp, whose
 * boolean result decides whether the reply says created or updated. Only the transform is
 * required; the other two components have fallbacks.
 */
package com.zaldano.warpsystem.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.zaldano.warpsystem.Messages;
import com.zaldano.warpsystem.WarpManager;

import javax.annotation.Nonnull;

/**
 * Command to create a warp point at the player's current location.
 * Usage: /setwarp <name>
 * Requires: Admin/OP permission
 */
public class SetWarpCommand extends AbstractPlayerCommand {

    private final WarpManager warpManager;
    private final RequiredArg<String> nameArg;

    /**
     * Uses the same registration shape as the delete command: OP group only, and one required
     * string argument called name.
     */
    public SetWarpCommand(WarpManager warpManager) {
        super("setwarp", "Create a warp point at your current location");
        this.warpManager = warpManager;
        this.setPermissionGroups("OP");  // Admin/OP only

        // Add required name argument
        this.nameArg = withRequiredArg("name",
            "The name of the warp",
            ArgTypes.STRING);
    }

    @Override
    protected void execute(
            @Nonnull CommandContext context,
            @Nonnull Store<EntityStore> store,
            @Nonnull Ref<EntityStore> ref,
            @Nonnull PlayerRef playerRef,
            @Nonnull World world) {

        String name = context.get(nameArg);

        if (name == null || name.trim().isEmpty()) {
            context.sendMessage(Message.raw(Messages.get(Messages.USAGE_SETWARP)));
            return;
        }
        name = name.trim();

        // Get player's current position and rotation
        TransformComponent transform = store.getComponent(ref, TransformComponent.getComponentType());
        // Without a transform there is no position to store, so the command stops with an error
        // before touching WarpManager.
        if (transform == null) {
            context.sendMessage(Message.raw(Messages.get(Messages.ERROR_POSITION)));
            return;
        }

        HeadRotation headRotation = store.getComponent(ref, HeadRotation.getComponentType());
        // A player without a HeadRotation component gets a rotation of all zeros, so the warp is
        // still saved.
        Vector3f rotation = headRotation != null ? headRotation.getRotation() : new Vector3f(0, 0, 0);

        // Get player's display name for creator info
        Player player = store.getComponent(ref, Player.getComponentType());
        // The creator name shown in listings falls back to "Unknown" when the entity has no Player
        // component. The UUID passed below comes from playerRef either way.
        String creatorName = player != null ? player.getDisplayName() : "Unknown";

        // Create/update the warp
        Vector3d position = transform.getPosition();
        boolean isNew = warpManager.setWarp(
            name,
            world.getName(),
            position,
            rotation,
            playerRef.getUuid(),
            creatorName
        );

        // A true result means the name was not stored before; reusing an existing name overwrites
        // that warp and reports an update instead. Both replies pass the unrounded coordinates to
        // the formatter.
        if (isNew) {
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_CREATED,
                name, position.getX(), position.getY(), position.getZ(), world.getName())));
        } else {
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_UPDATED,
                name, position.getX(), position.getY(), position.getZ(), world.getName())));
        }
    }
}
