// Stand-in for the game server's PermissionsModule: the permission groups of each user.
package com.hypixel.hytale.server.core.permissions;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which permission groups each user is in.
 */
public class PermissionsModule {

    private static final PermissionsModule INSTANCE = new PermissionsModule();

    private final Map<UUID, Set<String>> groups = new ConcurrentHashMap<>();

    /**
     * The server's permissions module.
     */
    public static PermissionsModule get() {
        return INSTANCE;
    }

    /**
     * The user's groups; empty for a user in none.
     */
    public Set<String> getGroupsForUser(UUID user) {
        return groups.getOrDefault(user, Set.of());
    }

    /**
     * Puts the user in exactly these groups.
     */
    public void setGroupsForUser(UUID user, Set<String> userGroups) {
        groups.put(user, Set.copyOf(userGroups));
    }
}
