// Stand-in for the game server's AbstractPlayerCommand: a command that a player runs.
package com.hypixel.hytale.server.core.command.system.basecommands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * A named command with required arguments, run for a player in the player's world.
 */
public abstract class AbstractPlayerCommand {

    private final String name;
    private final List<RequiredArg<?>> requiredArgs = new ArrayList<>();
    private String[] permissionGroups = new String[0];

    protected AbstractPlayerCommand(String name, String description) {
        this.name = name;
    }

    /**
     * The name typed after the slash.
     */
    public String getName() {
        return name;
    }

    /**
     * Lets only players in one of these groups run the command.
     */
    public void setPermissionGroups(String... groups) {
        this.permissionGroups = groups;
    }

    /**
     * Declares the next required argument.
     */
    public <T> RequiredArg<T> withRequiredArg(String name, String description, Function<String, T> type) {
        RequiredArg<T> arg = new RequiredArg<>(type);
        requiredArgs.add(arg);
        return arg;
    }

    /**
     * Whether a permission is made for the command, which then only OPs hold.
     */
    protected boolean canGeneratePermission() {
        return true;
    }

    /**
     * Runs the command for the player.
     */
    protected abstract void execute(CommandContext context, Store<EntityStore> store, Ref<EntityStore> ref,
            PlayerRef playerRef, World world);

    /**
     * Runs the command for the player when allowed, the words filling the required arguments in
     * order; a missing one is null.
     */
    public void run(PlayerRef player, List<String> words) {
        Set<String> groups = PermissionsModule.get().getGroupsForUser(player.getUuid());
        boolean allowed = permissionGroups.length > 0
                ? List.of(permissionGroups).stream().anyMatch(groups::contains)
                : !canGeneratePermission() || groups.contains("OP");
        if (!allowed) {
            player.sendMessage(Message.raw("You do not have permission to run /" + name + "."));
            return;
        }
        Map<RequiredArg<?>, Object> values = new HashMap<>();
        for (int i = 0; i < requiredArgs.size(); i++) {
            values.put(requiredArgs.get(i), requiredArgs.get(i).parse(i < words.size() ? words.get(i) : null));
        }
        Ref<EntityStore> ref = player.getReference();
        Store<EntityStore> store = ref.getStore();
        World world = store.getComponent(ref, Player.getComponentType()).getWorld();
        execute(new CommandContext(player, values), store, ref, player, world);
    }
}
