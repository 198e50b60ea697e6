// Stand-in for the game server's ArgTypes: the types of command arguments.
package com.hypixel.hytale.server.core.command.system.arguments.types;

import java.util.function.Function;

/**
 * Turns a typed word into an argument's value.
 */
public final class ArgTypes {

    /** The word itself. */
    public static final Function<String, String> STRING = word -> word;

    private ArgTypes() {
    }
}
