// Stand-in for the game server's RequiredArg: an argument a command declares.
package com.hypixel.hytale.server.core.command.system.arguments.system;

import java.util.function.Function;

/**
 * An argument and how its word is turned into a value.
 */
public class RequiredArg<T> {

    private final Function<String, T> type;

    public RequiredArg(Function<String, T> type) {
        this.type = type;
    }

    /**
     * The value of the typed word, or null when none was typed.
     */
    public T parse(String word) {
        return word == null ? null : type.apply(word);
    }
}
