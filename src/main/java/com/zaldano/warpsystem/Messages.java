/*
 * Keeps a static table of message templates for each language tag ("en-US" and "fr-FR"), filled
 * once when the class loads, plus one current language shared by every caller. get looks up a key
 * in the current language, then in the English table, and finally returns the key itself. format
 * passes whichever template was found to String.format. setLanguage only accepts tags that have a
 * table and otherwise selects English, so currentLanguage always names a filled map.
 */
package com.zaldano.warpsystem;

import java.util.HashMap;
import java.util.Map;

/**
 * Internationalization (i18n) manager for WarpSystem.
 * Supports multiple languages with fallback to English.
 */
public class Messages {
    
    // Message keys
    public static final String USAGE_WARP = "warpsystem.usage.warp";
    /**
     * Each key string is what both language maps are indexed by, so a new constant needs a put in
     * initEnglish at least, or get falls through to returning the raw key.
     */
    public static final String USAGE_SETWARP = "warpsystem.usage.setwarp";
    public static final String USAGE_DELWARP = "warpsystem.usage.delwarp";
    public static final String WARP_NOT_FOUND = "warpsystem.error.warpNotFound";
    public static final String WARP_CREATED = "warpsystem.warp.created";
    public static final String WARP_UPDATED = "warpsystem.warp.updated";
    public static final String WARP_DELETED = "warpsystem.warp.deleted";
    public static final String WARP_TELEPORTING = "warpsystem.warp.teleporting";
    public static final String WARP_TELEPORTED = "warpsystem.warp.teleported";
    public static final String ERROR_POSITION = "warpsystem.error.position";
    /**
     * Same key string as WARP_NOT_FOUND, so both constants return the same text; changing one key
     * string splits them.
     */
    public static final String ERROR_WARP_NOT_FOUND = "warpsystem.error.warpNotFound";
    
    // GUI message keys
    public static final String GUI_CREATED_BY = "warpsystem.gui.createdBy";
    public static final String GUI_TELEPORTED = "warpsystem.gui.teleported";
    public static final String GUI_DELETED = "warpsystem.gui.deleted";
    public static final String GUI_DELETE_ERROR = "warpsystem.gui.deleteError";
    public static final String GUI_POSITION_ERROR = "warpsystem.gui.positionError";
    public static final String GUI_WARP_CREATED = "warpsystem.gui.warpCreated";
    public static final String GUI_WARP_UPDATED = "warpsystem.gui.warpUpdated";
    
    /**
     * Outer key is the language tag, inner map goes from key constant to format template; it is
     * written only during class initialization and only read afterwards.
     */
    private static final Map<String, Map<String, String>> translations = new HashMap<>();
    /**
     * Static and process-wide, so a change through setLanguage affects every later message from
     * every caller; holds "en-US" until setLanguage runs.
     */
    private static String currentLanguage = "en-US";
    
    static {
        // Initialize English translations
        initEnglish();
        // Initialize French translations
        initFrench();
    }
    
    private static void initEnglish() {
        Map<String, String> en = new HashMap<>();
        
        // Command usage
        en.put(USAGE_WARP, "Usage: /warp <name>");
        en.put(USAGE_SETWARP, "Usage: /setwarp <name>");
        en.put(USAGE_DELWARP, "Usage: /delwarp <name>");
        
        // Warp messages
        en.put(WARP_NOT_FOUND, "Warp '%s' does not exist.");
        // Callers must pass the name, three numbers and a world name in that order; %.1f rounds to
        // one decimal, so 12.345 prints as "12.3", and an Integer argument throws
        // IllegalFormatConversionException.
        en.put(WARP_CREATED, "Warp '%s' created at %.1f, %.1f, %.1f in %s");
        en.put(WARP_UPDATED, "Warp '%s' updated to %.1f, %.1f, %.1f in %s");
        en.put(WARP_DELETED, "Warp '%s' has been deleted.");
        // Unlike WARP_CREATED, this template has no world placeholder, so only the name and three
        // coordinates are consumed.
        en.put(WARP_TELEPORTING, "Teleporting to '%s' at %.1f, %.1f, %.1f");
        en.put(WARP_TELEPORTED, "Teleported to warp: %s");
        en.put(ERROR_POSITION, "Could not get your position.");
        
        // GUI messages
        en.put(GUI_CREATED_BY, "By %s");
        en.put(GUI_TELEPORTED, "Teleported to warp: %s");
        en.put(GUI_DELETED, "Warp '%s' deleted.");
        en.put(GUI_DELETE_ERROR, "Error: Warp '%s' does not exist.");
        en.put(GUI_POSITION_ERROR, "Error: Could not get your position.");
        en.put(GUI_WARP_CREATED, "Warp '%s' created!");
        en.put(GUI_WARP_UPDATED, "Warp '%s' updated!");
        
        translations.put("en-US", en);
    }
    
    private static void initFrench() {
        Map<String, String> fr = new HashMap<>();
        
        // Command usage
        fr.put(USAGE_WARP, "Utilisation : /warp <nom>");
        fr.put(USAGE_SETWARP, "Utilisation : /setwarp <nom>");
        fr.put(USAGE_DELWARP, "Utilisation : /delwarp <nom>");
        
        // Warp messages
        fr.put(WARP_NOT_FOUND, "Le warp '%s' n'existe pas.");
        // French templates receive the same arguments as the English ones, so placeholders must
        // keep the same order and types.
        fr.put(WARP_CREATED, "Warp '%s' créé à %.1f, %.1f, %.1f dans %s");
        fr.put(WARP_UPDATED, "Warp '%s' mis à jour à %.1f, %.1f, %.1f dans %s");
        fr.put(WARP_DELETED, "Le warp '%s' a été supprimé.");
        fr.put(WARP_TELEPORTING, "Téléportation vers '%s' à %.1f, %.1f, %.1f");
        fr.put(WARP_TELEPORTED, "Téléporté au warp : %s");
        fr.put(ERROR_POSITION, "Impossible de récupérer votre position.");
        
        // GUI messages
        fr.put(GUI_CREATED_BY, "Par %s");
        fr.put(GUI_TELEPORTED, "Téléporté au warp : %s");
        fr.put(GUI_DELETED, "Warp '%s' supprimé.");
        fr.put(GUI_DELETE_ERROR, "Erreur: Le warp '%s' n'existe pas.");
        fr.put(GUI_POSITION_ERROR, "Erreur: Impossible de récupérer votre position.");
        fr.put(GUI_WARP_CREATED, "Warp '%s' créé !");
        fr.put(GUI_WARP_UPDATED, "Warp '%s' mis à jour !");
        
        // "fr-FR" is the exact tag setLanguage must receive to select this table; any other
        // spelling falls back to English.
        translations.put("fr-FR", fr);
    }
    
    /**
     * Set the current language
     */
    public static void setLanguage(String language) {
        // An unknown tag such as "de-DE" selects English, and so does null, since
        // HashMap.containsKey(null) is false when no null key was stored.
        if (translations.containsKey(language)) {
            currentLanguage = language;
        } else {
            currentLanguage = "en-US"; // Fallback to English
        }
    }
    
    /**
     * Get the current language
     */
    public static String getLanguage() {
        return currentLanguage;
    }
    
    /**
     * Get a translated message
     */
    public static String get(String key) {
        // With "fr-FR" selected, a key missing from the French map still resolves to English, and
        // get("warpsystem.unknown") returns "warpsystem.unknown" unchanged.
        Map<String, String> langMap = translations.get(currentLanguage);
        if (langMap != null && langMap.containsKey(key)) {
            return langMap.get(key);
        }
        // Fallback to English
        Map<String, String> enMap = translations.get("en-US");
        if (enMap != null && enMap.containsKey(key)) {
            return enMap.get(key);
        }
        // If key not found, return the key itself
        return key;
    }
    
    /**
     * Get a translated message with formatting
     */
    public static String format(String key, Object... args) {
        // For example, format(WARP_DELETED, "Spawn") gives "Warp 'Spawn' has been deleted."; too
        // few arguments throw MissingFormatArgumentException, extra ones are ignored, and the
        // decimal separator follows the JVM default locale.
        return String.format(get(key), args);
    }
}
