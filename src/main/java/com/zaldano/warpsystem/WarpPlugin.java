/*
 * Ties the plugin lifecycle together: the constructor registers the "WarpSystem" config, and setup
 * writes that config, applies its language to Messages, and builds the WarpManager that loads
 * stored warps. start then registers four commands that share that one manager, and shutdown
 * writes the warps out again. setup must run before start, because the commands receive
 * warpManager and it is still null until setup assigns it.
 */
package com.zaldano.warpsystem;

import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.util.Config;
import com.zaldano.warpsystem.commands.DelWarpCommand;
import com.zaldano.warpsystem.commands.SetWarpCommand;
import com.zaldano.warpsystem.commands.WarpCommand;
import com.zaldano.warpsystem.commands.WarpsCommand;

import java.util.logging.Level;

/**
 * WarpSystem Plugin for Hytale
 * Provides warp functionality for players to save and teleport to locations.
 */
public class WarpPlugin extends JavaPlugin {

    private WarpManager warpManager;
    private Config<WarpConfig> config;

    public WarpPlugin(JavaPluginInit init) {
        super(init);
        // Registered in the constructor so that the config object already exists when setup reads
        // and saves it.
        this.config = this.withConfig("WarpSystem", WarpConfig.CODEC);
    }

    @Override
    protected void setup() {
        this.getLogger().at(Level.INFO).log("WarpSystem is setting up...");
        
        // Save the config
        this.config.save();
        
        // Load language configuration
        WarpConfig cfg = this.config.get();
        // Applied before any command is registered, so every message uses this language; an
        // unknown tag becomes "en-US", which is why the log line reports Messages.getLanguage()
        // rather than the configured value.
        Messages.setLanguage(cfg.getLanguage());
        this.getLogger().at(Level.INFO).log("Language set to: %s", Messages.getLanguage());
        
        // The WarpManager constructor reads warps.json from the data directory right away.
        this.warpManager = new WarpManager(this.getDataDirectory(), this.getLogger());
    }

    @Override
    protected void start() {
        this.getLogger().at(Level.INFO).log("WarpSystem is starting!");

        // Register commands
        this.getCommandRegistry().registerCommand(new SetWarpCommand(warpManager));
        this.getCommandRegistry().registerCommand(new DelWarpCommand(warpManager));
        this.getCommandRegistry().registerCommand(new WarpCommand(warpManager));
        this.getCommandRegistry().registerCommand(new WarpsCommand(warpManager));

        this.getLogger().at(Level.INFO).log("WarpSystem started successfully!");
        this.getLogger().at(Level.INFO).log("Commands registered: /setwarp, /delwarp, /warp, /warps");
    }

    @Override
    protected void shutdown() {
        this.getLogger().at(Level.INFO).log("WarpSystem is shutting down...");

        // Covers a shutdown that happens before setup has created the manager.
        if (warpManager != null) {
            // setWarp and deleteWarp already save after each change, so this is a final write of
            // the current map.
            warpManager.save();
            this.getLogger().at(Level.INFO).log("Total warps saved: %d",
                    warpManager.getWarpCount());
        }
    }

    /**
     * Get the WarpManager instance
     */
    public WarpManager getWarpManager() {
        return warpManager;
    }
}
