/*
 * Drives an interactive page that lists stored warps, filters them by a search term and teleports
 * the viewer to one; members of the OP group can also create or delete warps. build() loads the
 * layout, shows the admin section only to OP members, restores the search text and binds the
 * buttons. buildList() then filters WarpManager's warps into visibleItems, and buildButtons() adds
 * one card per entry. Each button sends a WarpListData whose Button value encodes the action, such
 * as "Go:spawn", and handleDataEvent() decodes it, re-checks OP membership and dispatches.
 */
package com.zaldano.warpsystem.gui;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.protocol.packets.interface_.CustomPageLifetime;
import com.hypixel.hytale.protocol.packets.interface_.CustomUIEventBindingType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.player.pages.InteractiveCustomUIPage;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.ui.builder.EventData;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.ui.builder.UIEventBuilder;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.zaldano.warpsystem.Messages;
import com.zaldano.warpsystem.WarpManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * Interactive GUI page for browsing and teleporting to saved warps.
 * Supports search functionality and admin features (warp creation/deletion).
 */
public class WarpListGui extends InteractiveCustomUIPage<WarpListGui.WarpListData> {

    private final WarpManager warpManager;
    /**
     * Holds the warps that passed the current filter, keyed by name. LinkedHashMap insertion order
     * sets the card order and so the index in each card selector.
     */
    private HashMap<String, WarpManager.WarpLocation> visibleItems;
    /**
     * Holds the current search term, where empty means no filtering. It is kept on the instance,
     * so a rebuild after a delete or create still shows the filtered list.
     */
    private String searchFilter = "";

    public WarpListGui(@Nonnull PlayerRef ref, WarpManager warpManager) {
        // The codec passed here turns each bound event's data into the WarpListData that
        // handleDataEvent receives.
        super(ref, CustomPageLifetime.CanDismiss, WarpListData.CODEC);
        this.warpManager = warpManager;
        this.visibleItems = new LinkedHashMap<>();
    }

    @Override
    public void build(
            @Nonnull Ref<EntityStore> ref,
            @Nonnull UICommandBuilder commandBuilder,
            @Nonnull UIEventBuilder eventBuilder,
            @Nonnull Store<EntityStore> store
    ) {
        commandBuilder.append("Pages/Warp/KG_WarpSystem_WarpPage.ui");

        // Check if player is admin
        PlayerRef playerRef = store.getComponent(ref, PlayerRef.getComponentType());
        UUID playerUuid = playerRef.getUuid();
        Set<String> groups = PermissionsModule.get().getGroupsForUser(playerUuid);
        // OP membership decides both whether the admin section is visible and whether the admin
        // bindings are made at all.
        boolean isAdmin = groups.contains("OP");

        // Set admin section visibility
        commandBuilder.set("#AdminSection.Visible", isAdmin);

        // Restore search field value
        if (!searchFilter.isEmpty()) {
            // Writes the search term back into the field, so the field shows the term the list is
            // filtered by.
            commandBuilder.set("#SearchField.Value", searchFilter);
        }

        // Search field with value binding
        eventBuilder.addEventBinding(
            CustomUIEventBindingType.Activating,
            "#SearchButton",
            EventData.of(WarpListData.KEY_BUTTON, "Search")
                .append(WarpListData.KEY_SEARCH, "#SearchField.Value"),
            false
        );

        // Admin: Create warp at current position (with name from input field)
        if (isAdmin) {
            // Only admins get this binding. handleDataEvent repeats the OP check, so the event
            // alone does not let a non-member create a warp.
            eventBuilder.addEventBinding(
                CustomUIEventBindingType.Activating,
                "#CreateWarpButton",
                EventData.of(WarpListData.KEY_BUTTON, "CreateWarp")
                    .append(WarpListData.KEY_WARP_NAME, "#NewWarpNameField.Value"),
                false
            );
        }

        this.buildList(ref, commandBuilder, eventBuilder, store, isAdmin);
    }

    private void buildList(
            @Nonnull Ref<EntityStore> ref,
            @Nonnull UICommandBuilder commandBuilder,
            @Nonnull UIEventBuilder eventBuilder,
            @Nonnull ComponentAccessor<EntityStore> componentAccessor,
            boolean isAdmin) {

        // Cleared first so each build starts again from the stored warps and removed warps drop
        // out.
        this.visibleItems.clear();

        // Filter warps based on search
        for (WarpManager.WarpLocation warp : this.warpManager.getAllWarps()) {
            // Matching is case-insensitive on either the warp name or its world name. The filter
            // "SPA" keeps a warp named "spawn", and "nether" keeps every warp whose world name
            // contains it.
            if (searchFilter.isEmpty()
                || warp.name().toLowerCase().contains(searchFilter.toLowerCase())
                || warp.worldName().toLowerCase().contains(searchFilter.toLowerCase())) {
                this.visibleItems.put(warp.name(), warp);
            }
        }

        commandBuilder.set("#WarpCount.Text", String.valueOf(this.visibleItems.size()));
        commandBuilder.set("#NoWarpsMessage.Visible", this.visibleItems.isEmpty());
        this.buildButtons(this.visibleItems, commandBuilder, eventBuilder, isAdmin);
    }

    private void buildButtons(
            HashMap<String, WarpManager.WarpLocation> visibleItems,
            @Nonnull UICommandBuilder commandBuilder,
            @Nonnull UIEventBuilder eventBuilder,
            boolean isAdmin) {

        // The card container is cleared and re-added on every build, so cards from an earlier list
        // don't remain and the indices below start at 0.
        commandBuilder.clear("#IndexCards");
        commandBuilder.appendInline("#Main #IndexList", "Group #IndexCards { LayoutMode: Top; }");

        int index = 0;
        for (var entry : visibleItems.entrySet()) {
            WarpManager.WarpLocation warp = entry.getValue();

            commandBuilder.append("#IndexCards", "Pages/Warp/KG_WarpSystem_WarpEntry.ui");
            // Selectors address the card just appended by its position, so index must advance in
            // step with each append; for example, the third card is #IndexCards[2].
            commandBuilder.set("#IndexCards[" + index + "] #WarpName.Text", warp.name());
            commandBuilder.set("#IndexCards[" + index + "] #WorldBadge.Text", warp.worldName());
            commandBuilder.set("#IndexCards[" + index + "] #WarpBy.Text", Messages.format(Messages.GUI_CREATED_BY, warp.creatorName()));
            // The int cast shows coordinates as whole numbers, truncating toward zero: 12.7 shows
            // as 12 and -3.9 as -3.
            commandBuilder.set("#IndexCards[" + index + "] #XValue.Text", String.valueOf((int) warp.x()));
            commandBuilder.set("#IndexCards[" + index + "] #YValue.Text", String.valueOf((int) warp.y()));
            commandBuilder.set("#IndexCards[" + index + "] #ZValue.Text", String.valueOf((int) warp.z()));

            // Teleport button
            eventBuilder.addEventBinding(CustomUIEventBindingType.Activating, "#IndexCards[" + index + "] #GoButton",
                EventData.of(WarpListData.KEY_BUTTON, "Go:" + warp.name()), false);

            // Show admin actions if admin
            if (isAdmin) {
                // Delete actions are shown and bound only for admins. The warp name travels in the
                // Button value after the "Delete:" prefix, just as the Go button's follows "Go:".
                commandBuilder.set("#IndexCards[" + index + "] #AdminActions.Visible", true);
                eventBuilder.addEventBinding(CustomUIEventBindingType.Activating, "#IndexCards[" + index + "] #DeleteButton",
                    EventData.of(WarpListData.KEY_BUTTON, "Delete:" + warp.name()), false);
            }

            ++index;
        }
    }

    @Override
    public void handleDataEvent(
            @Nonnull Ref<EntityStore> ref,
            @Nonnull Store<EntityStore> store,
            @Nonnull WarpListData data
    ) {
        // The base handler runs first; after that, events with no Button value are ignored.
        super.handleDataEvent(ref, store, data);

        if (data == null || data.button == null || data.button.isEmpty()) {
            return;
        }

        PlayerRef playerRef = store.getComponent(ref, PlayerRef.getComponentType());
        UUID playerUuid = playerRef.getUuid();
        Set<String> groups = PermissionsModule.get().getGroupsForUser(playerUuid);
        // Membership is read again for each event rather than relying on what build() bound, so
        // Delete and CreateWarp act only for users in OP at that moment. Search and Go need no
        // check.
        boolean isAdmin = groups.contains("OP");

        // Handle search
        if (data.button.equals("Search")) {
            // A null search value is stored as an empty filter, which shows every warp.
            this.searchFilter = data.searchValue != null ? data.searchValue : "";
            rebuild();
            return;
        }

        // Handle Go button - teleport to warp
        if (data.button.startsWith("Go:")) {
            // 3 is the length of "Go:", so "Go:spawn" yields "spawn". A colon later in the name
            // stays part of the name.
            String warpName = data.button.substring(3);
            handleTeleport(ref, store, warpName, playerRef);
            return;
        }

        // Handle Delete button - delete warp if admin
        if (data.button.startsWith("Delete:") && isAdmin) {
            // 7 is the length of "Delete:". A Delete event from a non-admin fails this test,
            // matches nothing below and is dropped.
            String warpName = data.button.substring(7);
            handleDelete(warpName, playerRef);
            return;
        }

        // Admin: Create warp with name from inline field
        if (data.button.equals("CreateWarp") && isAdmin) {
            String warpName = data.warpName;
            // Blank names are ignored without a message, and the name is trimmed before use, as in
            // the chat commands.
            if (warpName != null && !warpName.trim().isEmpty()) {
                handleCreateWarp(ref, store, warpName.trim(), playerRef);
            }
            return;
        }
    }

    private void handleTeleport(Ref<EntityStore> ref, Store<EntityStore> store, String warpName, PlayerRef playerRef) {
        // The stored warp is read, not the list's entry, so a warp moved or deleted while the page
        // was open is not reached at its old position.
        WarpManager.WarpLocation warp = warpManager.getWarp(warpName);
        // A warp removed since the list was drawn is skipped without a message.
        if (warp == null) {
            return;
        }

        // Get the target world
        World targetWorld = Universe.get().getWorld(warp.worldName());
        // A warp whose world Universe does not return is also skipped without a message.
        if (targetWorld == null) {
            return;
        }

        // Create and add the Teleport component
        Teleport teleport = warp.toTeleport();
        // Adding the Teleport component to the player's entity is what moves them; the chat
        // confirmation is sent right after.
        store.addComponent(ref, Teleport.getComponentType(), teleport);

        // Send teleport message to the player
        playerRef.sendMessage(Message.raw(Messages.format(Messages.GUI_TELEPORTED, warpName)));
    }

    private void handleDelete(String warpName, PlayerRef playerRef) {
        // On success the page is rebuilt so the card disappears. On failure the list is left as it
        // is and an error naming the warp is sent.
        boolean deleted = warpManager.deleteWarp(warpName);
        if (deleted) {
            playerRef.sendMessage(Message.raw(Messages.format(Messages.GUI_DELETED, warpName)));
            rebuild();
        } else {
            playerRef.sendMessage(Message.raw(Messages.format(Messages.GUI_DELETE_ERROR, warpName)));
        }
    }

    private void handleCreateWarp(Ref<EntityStore> ref, Store<EntityStore> store, String warpName, PlayerRef playerRef) {
        // Get player position
        TransformComponent transform = store.getComponent(ref, TransformComponent.getComponentType());
        // Reads the same data as /setwarp but from the page's own entity, with its own fallbacks:
        // a missing transform ends with an error, and a missing head rotation gives a zero
        // rotation.
        if (transform == null) {
            playerRef.sendMessage(Message.raw(Messages.get(Messages.GUI_POSITION_ERROR)));
            return;
        }

        HeadRotation headRotation = store.getComponent(ref, HeadRotation.getComponentType());
        Vector3f rotation = headRotation != null ? headRotation.getRotation() : new Vector3f(0f, 0f, 0f);

        Vector3d position = transform.getPosition();

        Player player = store.getComponent(ref, Player.getComponentType());
        String creatorName = player != null ? player.getDisplayName() : "Admin";

        // Get world name
        World world = player != null ? player.getWorld() : null;
        // Without a Player component, both the creator name ("Admin") and the world name
        // ("default") use fixed fallbacks.
        String worldName = world != null ? world.getName() : "default";

        boolean isNew = warpManager.setWarp(warpName, worldName, position, rotation, playerRef.getUuid(), creatorName);
        if (isNew) {
            playerRef.sendMessage(Message.raw(Messages.format(Messages.GUI_WARP_CREATED, warpName)));
        } else {
            playerRef.sendMessage(Message.raw(Messages.format(Messages.GUI_WARP_UPDATED, warpName)));
        }

        // Rebuilt whether the warp was new or updated, so its card shows the new position and
        // creator.
        rebuild();
    }

    /**
     * Data class for GUI event handling.
     */
    public static class WarpListData {
        /**
         * The keys of the EventData bindings made in build(); the "@" keys carry values read from
         * UI fields.
         */
        static final String KEY_BUTTON = "Button";
        static final String KEY_SEARCH = "@SearchValue";
        static final String KEY_WARP_NAME = "@WarpName";

        /**
         * Each field's KeyedCodec uses the same key as the matching EventData binding in build(),
         * so the values the client sends land in button, searchValue or warpName.
         */
        public static final BuilderCodec<WarpListData> CODEC = BuilderCodec.<WarpListData>builder(WarpListData.class, WarpListData::new)
            .addField(
                new KeyedCodec<String>(KEY_BUTTON, Codec.STRING),
                (data, value) -> data.button = value,
                data -> data.button
            )
            .addField(
                new KeyedCodec<String>(KEY_SEARCH, Codec.STRING),
                (data, value) -> data.searchValue = value,
                data -> data.searchValue
            )
            .addField(
                new KeyedCodec<String>(KEY_WARP_NAME, Codec.STRING),
                (data, value) -> data.warpName = value,
                data -> data.warpName
            )
            .build();

        /**
         * Holds the action string: "Search", "CreateWarp", or "Go:" or "Delete:" followed by a
         * warp name.
         */
        private String button;
        private String searchValue;
        private String warpName;
    }
}
