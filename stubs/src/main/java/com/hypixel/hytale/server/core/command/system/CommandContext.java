// Stand-in for the game server's CommandContext: one run of a command.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.util.Map;

/**
 * The arguments a command was given and the player who gave it.
 */
public class CommandContext {

    private final PlayerRef sender;
    private final Map<RequiredArg<?>, Object> values;

    public CommandContext(PlayerRef sender, Map<RequiredArg<?>, Object> values) {
        this.sender = sender;
        this.values = values;
    }

    /**
     * The argument's value, or null when it was not given.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(RequiredArg<T> arg) {
        return (T) values.get(arg);
    }

    /**
     * Sends the message to the player who ran the command.
     */
    public void sendMessage(Message message) {
        sender.sendMessage(message);
    }
}
