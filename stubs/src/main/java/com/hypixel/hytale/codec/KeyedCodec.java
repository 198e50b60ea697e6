// Stand-in for the game server's KeyedCodec: a codec bound to the key it is stored under.
package com.hypixel.hytale.codec;

/**
 * A codec together with the key of its field in a JSON object.
 */
public class KeyedCodec<T> {

    private final String key;
    private final Codec<T> codec;

    public KeyedCodec(String key, Codec<T> codec) {
        this.key = key;
        this.codec = codec;
    }

    /**
     * The field's key.
     */
    public String getKey() {
        return key;
    }

    /**
     * The codec of the field's value.
     */
    public Codec<T> getCodec() {
        return codec;
    }
}
