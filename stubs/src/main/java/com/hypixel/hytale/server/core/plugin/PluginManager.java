// Stand-in for the game server's plugin loader: starts the plugin that manifest.json names.
package com.hypixel.hytale.server.core.plugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Loads the plugin of the manifest on the classpath and drives its lifecycle.
 */
public final class PluginManager {

    private PluginManager() {
    }

    /**
     * Creates the manifest's Main class with that data directory, then sets it up and starts it.
     */
    public static JavaPlugin load(Path dataDirectory) throws IOException, ReflectiveOperationException {
        JsonObject manifest;
        try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("manifest.json")) {
            manifest = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(manifest.get("Main").getAsString())
                .getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit(dataDirectory));
        plugin.setup();
        plugin.start();
        return plugin;
    }

    /**
     * Shuts the plugin down.
     */
    public static void shutdown(JavaPlugin plugin) {
        plugin.shutdown();
    }
}
