// Stand-in for the game server's JavaPlugin: the base class of a plugin.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.command.system.CommandRegistry;
import com.hypixel.hytale.server.core.util.Config;

import java.nio.file.Path;

/**
 * A plugin: the server calls setup, then start, and shutdown when it stops.
 */
public abstract class JavaPlugin {

    private final Path dataDirectory;
    private final HytaleLogger logger = new HytaleLogger(getClass().getSimpleName());
    private final CommandRegistry commandRegistry = new CommandRegistry();

    public JavaPlugin(JavaPluginInit init) {
        this.dataDirectory = init.getDataDirectory();
    }

    /** Prepares the plugin. */
    protected void setup() {
    }

    /** Starts the plugin once set up. */
    protected void start() {
    }

    /** Stops the plugin. */
    protected void shutdown() {
    }

    /**
     * The plugin's logger.
     */
    public HytaleLogger getLogger() {
        return logger;
    }

    /**
     * Where the plugin keeps its files.
     */
    public Path getDataDirectory() {
        return dataDirectory;
    }

    /**
     * The commands the plugin registered.
     */
    public CommandRegistry getCommandRegistry() {
        return commandRegistry;
    }

    /**
     * A config kept in {@code <data directory>/<name>.json}.
     */
    public <T> Config<T> withConfig(String name, BuilderCodec<T> codec) {
        return new Config<>(dataDirectory.resolve(name + ".json"), codec);
    }
}
