// Stand-in for the game server's JavaPluginInit: what the server hands a plugin it loads.
package com.hypixel.hytale.server.core.plugin;

import java.nio.file.Path;

/**
 * The plugin's data directory.
 */
public class JavaPluginInit {

    private final Path dataDirectory;

    public JavaPluginInit(Path dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    /**
     * Where the plugin keeps its files.
     */
    public Path getDataDirectory() {
        return dataDirectory;
    }
}
