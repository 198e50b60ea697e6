// Stand-in for the game server's Config: a plugin's settings kept in a JSON file.
package com.hypixel.hytale.server.core.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hypixel.hytale.codec.builder.BuilderCodec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Settings read from their file on first use and written back by save().
 */
public class Config<T> {

    private final Path file;
    private final BuilderCodec<T> codec;
    private T value;

    public Config(Path file, BuilderCodec<T> codec) {
        this.file = file;
        this.codec = codec;
    }

    /**
     * The settings: those of the file when it exists, else the codec's defaults.
     */
    public T get() {
        if (value == null) {
            try {
                value = codec.decode(Files.exists(file)
                        ? JsonParser.parseString(Files.readString(file)) : new JsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return value;
    }

    /**
     * Writes the settings to their file.
     */
    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(codec.encode(get())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
