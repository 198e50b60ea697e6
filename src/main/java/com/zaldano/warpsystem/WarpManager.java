package com.zaldano.warpsystem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.universe.Universe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages warp storage and persistence.
 * Stores warps in a JSON file in the plugin's data directory.
 */
public class WarpManager {

    private static final String WARPS_FILE = "warps.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type WARPS_TYPE = new TypeToken<Map<String, WarpLocation>>() {
    }.getType();

    private final Path dataDirectory;
    private final HytaleLogger logger;
    /**
     * Keyed by the lower-cased name, while the record keeps the name as typed.
     */
    private final Map<String, WarpLocation> warps = new ConcurrentHashMap<>();

    public WarpManager(Path dataDirectory, HytaleLogger logger) {
        this.dataDirectory = dataDirectory;
        this.logger = logger;
        load();
    }

    /**
     * Load warps from the JSON file
     */
    private void load() {
        Path warpsFile = dataDirectory.resolve(WARPS_FILE);

        // A missing file is a normal first run: the map stays empty and nothing is written until
        // the first save.
        if (!Files.exists(warpsFile)) {
            logger.atInfo().log("No existing warps file found, starting fresh.");
            return;
        }

        try {
            String json = Files.readString(warpsFile);
            // Gson returns null for an empty file. Only IOException is caught below, so a parse
            // error from Gson propagates out of the constructor.
            Map<String, WarpLocation> loadedWarps = GSON.fromJson(json, WARPS_TYPE);
            if (loadedWarps != null) {
                // Keys are taken as stored, not lower-cased, so lookups find only entries whose
                // file key is already lower case.
                warps.putAll(loadedWarps);
                logger.atInfo().log("Loaded %d warps from disk.", warps.size());
            }
        } catch (IOException e) {
            logger.atSevere().log("Failed to load warps from disk: %s",
                    e.getMessage());
        }
    }

    /**
     * Save warps to the JSON file
     */
    public void save() {
        try {
            if (!Files.exists(dataDirectory)) {
                Files.createDirectories(dataDirectory);
            }

            Path warpsFile = dataDirectory.resolve(WARPS_FILE);
            // The whole map is rewritten on every change. A failed write is only logged, and the
            // in-memory warps stay as they are.
            String json = GSON.toJson(warps, WARPS_TYPE);
            Files.writeString(warpsFile, json);
            logger.atFine().log("Saved %d warps to disk.", warps.size());
        } catch (IOException e) {
            logger.atSevere().log("Failed to save warps to disk: %s",
                    e.getMessage());
        }
    }

    /**
     * Set or update a warp at the specified location
     * 
     * @return true if a new warp was created, false if an existing one was updated
     */
    public boolean setWarp(String name, String worldName, Vector3d position, Vector3f rotation, UUID creator,
            String creatorName) {
        // Every lookup lower-cases the same way, so "Spawn" and "spawn" name one warp and setting
        // either replaces it.
        String key = name.toLowerCase();
        boolean isNew = !warps.containsKey(key);

        // Only yaw and pitch are kept; toRotation rebuilds the vector with roll 0.
        WarpLocation location = new WarpLocation(
                name,
                worldName,
                position.getX(),
                position.getY(),
                position.getZ(),
                rotation.getX(),
                rotation.getY(),
                creator.toString(),
                creatorName,
                System.currentTimeMillis());

        warps.put(key, location);
        save();

        return isNew;
    }

    /**
     * Get a warp by name
     */
    public WarpLocation getWarp(String name) {
        return warps.get(name.toLowerCase());
    }

    /**
     * Check if a warp exists
     */
    public boolean hasWarp(String name) {
        return warps.containsKey(name.toLowerCase());
    }

    /**
     * Delete a warp
     * 
     * @return true if the warp existed and was deleted
     */
    public boolean deleteWarp(String name) {
        String key = name.toLowerCase();
        // The file is rewritten only when an entry was actually removed.
        if (warps.containsKey(key)) {
            warps.remove(key);
            save();
            return true;
        }
        return false;
    }

    /**
     * Get all warps
     */
    public Collection<WarpLocation> getAllWarps() {
        // This is a live view of the map, not a copy, in no particular order.
        return warps.values();
    }

    /**
     * Get warp count
     */
    public int getWarpCount() {
        return warps.size();
    }

    /**
     * Represents a warp location with position and rotation data
     */
    public record WarpLocation(
            String name,
            String worldName,
            double x,
            double y,
            double z,
            float yaw,
            float pitch,
            String creatorUuid,
            String creatorName,
            long createdAt) {
        /**
         * Position of this warp as a vector
         */
        public Vector3d toPosition() {
            return new Vector3d(x, y, z);
        }

        public Vector3f toRotation() {
            return new Vector3f(yaw, pitch, 0);
        }

        public Teleport toTeleport() {
            // The world is looked up by name at each call, not stored with the warp.
            return new Teleport(
                    Universe.get().getWorld(worldName),
                    toPosition(),
                    toRotation());
        }
    }
}
