// Stand-in for the game server's Codec: turns a value into JSON and back.
package com.hypixel.hytale.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Encodes values of one type to JSON and decodes them back.
 */
public interface Codec<T> {

    /**
     * Codec for plain strings.
     */
    Codec<String> STRING = new Codec<>() {
        @Override
        public JsonElement encode(String value) {
            return new JsonPrimitive(value);
        }

        @Override
        public String decode(JsonElement json) {
            return json.getAsString();
        }
    };

    /**
     * Turns the value into JSON.
     */
    JsonElement encode(T value);

    /**
     * Reads a value back from JSON.
     */
    T decode(JsonElement json);
}
