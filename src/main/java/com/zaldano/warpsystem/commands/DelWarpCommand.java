/*
 * Handles the admin command that removes a named warp: the argument is trimmed and passed to
 * WarpManager.deleteWarp, and the boolean it returns picks a deleted or a not-found reply. The
 * command is limited to the OP permission group.
 */
package com.zaldano.warpsystem.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.zaldano.warpsystem.Messages;
import com.zaldano.warpsystem.WarpManager;

import javax.annotation.Nonnull;

/**
 * Command to delete a previously created warp point.
 * Usage: /delwarp <name>
 * Requires: Admin/OP permission
 */
public class DelWarpCommand extends AbstractPlayerCommand {

    private final WarpManager warpManager;
    private final RequiredArg<String> nameArg;

    /**
     * Registers the command name and its one string argument. nameArg is the handle that execute()
     * later uses to read the value.
     */
    public DelWarpCommand(WarpManager warpManager) {
        super("delwarp", "Delete a warp point");
        this.warpManager = warpManager;
        this.setPermissionGroups("OP");  // Admin/OP only

        // Add required name argument
        this.nameArg = withRequiredArg("name",
            "The name of the warp to delete",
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

        // A missing or blank argument gets the usage text instead of a lookup. For example, "   "
        // trims to empty and stops here, while " spawn " continues as "spawn".
        if (name == null || name.trim().isEmpty()) {
            context.sendMessage(Message.raw(Messages.get(Messages.USAGE_DELWARP)));
            return;
        }
        name = name.trim();

        // Delete the warp
        boolean deleted = warpManager.deleteWarp(name);

        // A false result from deleteWarp is reported as not found, with the trimmed name shown.
        if (deleted) {
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_DELETED, name)));
        } else {
            context.sendMessage(Message.raw(Messages.format(Messages.WARP_NOT_FOUND, name)));
        }
    }
}
