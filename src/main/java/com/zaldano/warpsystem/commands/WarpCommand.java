package com.zaldano.warpsystem.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.zaldano.warpsystem.Messages;
import com.zaldano.warpsystem.WarpManager;

import javax.annotation.Nonnull;

/**
 * Command to teleport to a warp point.
 * Usage: /warp <name>
 * Requires: Any player (no permission)
 */
public class WarpCommand extends AbstractPlayerCommand {

    private final WarpManager warpManager;
    private final RequiredArg<String> nameArg;

    public WarpCommand(WarpManager warpManager) {
        super("warp", "Teleport to a warp point");
        this.warpManager = warpManager;
        // No permission groups = accessible by everyone

        // Add required name argument
        this.nameArg = withRequiredArg("name",
            "The name of the warp",
            ArgTypes.STRING);
    }

    /**
     * Returning false keeps the framework from generating a permission node, so any player can run
     * /warp.
     */
    @Override
    protected boolean canGeneratePermission() {
        // Disable automatic permission generation - this command is for all players
        return false;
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
            context.sendMessage(Message.raw(Messages.get(Messages.USAGE_WARP)));
            return;
        }
        name = name.trim();

        // Get the warp
        WarpManager.WarpLocation warp = warpManager.getWarp(name);
        if (warp == null) {
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_NOT_FOUND, name)));
            return;
        }

        // Get the target world
        World targetWorld = Universe.get().getWorld(warp.worldName());
        // If the stored world cannot be found, the teleport goes to the player's current world
        // with the stored coordinates.
        if (targetWorld == null) {
            // Try current world as fallback
            targetWorld = world;
        }

        // The lambda needs effectively final captures, and both targetWorld and name are
        // reassigned above.
        final World finalTargetWorld = targetWorld;
        final String finalName = name;

        // Execute teleport on the world's thread
        world.execute(() -> {
            // Create and add the Teleport component to the player
            Teleport teleport = new Teleport(finalTargetWorld, warp.toPosition(), warp.toRotation());
            // Adding the Teleport component hands the move to the teleport system; the player is
            // not moved inside this method.
            store.addComponent(ref, Teleport.getComponentType(), teleport);
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_TELEPORTING,
                finalName, warp.x(), warp.y(), warp.z())));
        });
    }
}
