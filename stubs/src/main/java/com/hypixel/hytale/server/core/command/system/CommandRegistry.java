// Stand-in for the game server's command registry: the commands a plugin registered.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps commands by name.
 */
public class CommandRegistry {

    private final Map<String, AbstractPlayerCommand> commands = new HashMap<>();

    /**
     * Registers the command under its name.
     */
    public void registerCommand(AbstractPlayerCommand command) {
        commands.put(command.getName(), command);
    }

    /**
     * The command of that name, or null.
     */
    public AbstractPlayerCommand getCommand(String name) {
        return commands.get(name);
    }
}
