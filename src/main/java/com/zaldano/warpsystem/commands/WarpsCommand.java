/*
 * Opens the warp browser page for the calling player. Any player may run it, because no permission
 * group is set and permission generation is switched off.
 */
package com.zaldano.warpsystem.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.zaldano.warpsystem.WarpManager;
import com.zaldano.warpsystem.gui.WarpListGui;

import javax.annotation.Nonnull;

/**
 * Command to open the warp list GUI for browsing and teleporting to warps.
 * Usage: /warps
 * Requires: Any player (no permission)
 */
public class WarpsCommand extends AbstractPlayerCommand {

    private final WarpManager warpManager;

    public WarpsCommand(WarpManager warpManager) {
        super("warps", "Open the warp list menu");
        this.warpManager = warpManager;
        // No permission groups = accessible by everyone
    }

    /**
     * Returning false turns off automatic permission generation, so running /warps needs no
     * permission.
     */
    @Override
    protected boolean canGeneratePermission() {
        return false;
    }

    @Override
    protected void execute(
            @Nonnull CommandContext context,
            @Nonnull Store<EntityStore> store,
            @Nonnull Ref<EntityStore> ref,
            @Nonnull PlayerRef playerRef,
            @Nonnull World world) {

        Player player = store.getComponent(ref, Player.getComponentType());

        // A new page instance is built on each call, so its search filter starts empty every time
        // the menu opens. The page reads warps from the shared WarpManager.
        WarpListGui gui = new WarpListGui(playerRef, warpManager);
        player.getPageManager().openCustomPage(ref, store, gui);
    }
}
