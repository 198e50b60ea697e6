/*
 * Holds the plugin's language tag, defaulting to "en-US", and its CODEC reads and writes that
 * value as a "Language" string entry for the plugin's config.
 */
package com.zaldano.warpsystem;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

/**
 * Configuration for WarpSystem plugin.
 * Stores the language preference.
 */
public class WarpConfig {
    
    public static final BuilderCodec<WarpConfig> CODEC = BuilderCodec.builder(WarpConfig.class, WarpConfig::new)
        .append(new KeyedCodec<>("Language", Codec.STRING), 
            (config, language, info) -> config.language = language, 
            (config, info) -> config.language).add()
        .build();
    
    private String language = "en-US";
    
    public String getLanguage() {
        return language;
    }
    
    public void setLanguage(String language) {
        this.language = language;
    }
}
