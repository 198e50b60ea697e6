// Stand-in for the game server's Message: a text sent to a player.
package com.hypixel.hytale.server.core;

/**
 * A chat message.
 */
public class Message {

    private final String text;

    private Message(String text) {
        this.text = text;
    }

    /**
     * A message of plain text.
     */
    public static Message raw(String text) {
        return new Message(text);
    }

    /**
     * The message's text.
     */
    public String getRawText() {
        return text;
    }
}
