/*
 * Checks WarpManager and Messages directly, without the console server. Each test builds its
 * WarpManager on a fresh JUnit temporary folder, so warps.json starts absent. The language is
 * reset to English before every test because Messages keeps it across calls and the French test
 * would otherwise carry over.
 */
package com.zaldano.warpsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of WarpManager and Messages that the commands and the page rest on.
 */
class RulesTest {

    private static final HytaleLogger LOGGER = new HytaleLogger("RulesTest");

    @TempDir
    Path dir;

    /**
     * Stores a warp at 1, 2, 3 in world default with a random creator id; the result is setWarp's,
     * true for a new name and false when an existing one is replaced.
     */
    private boolean set(WarpManager manager, String name) {
        return manager.setWarp(name, "default", new Vector3d(1, 2, 3), new Vector3f(0, 0, 0), UUID.randomUUID(), "Ann");
    }

    @BeforeEach
    void english() {
        Messages.setLanguage("en-US");
    }

    @Test
    void namesDifferingInCaseAreOneWarp() {
        WarpManager manager = new WarpManager(dir, LOGGER);
        assertTrue(set(manager, "Spawn"));
        // SPAWN matches Spawn ignoring case, so it replaces that warp: the count stays 1 and the
        // stored name takes the later spelling.
        assertFalse(set(manager, "SPAWN"));
        assertEquals(1, manager.getWarpCount());
        assertEquals("SPAWN", manager.getWarp("spawn").name());
    }

    @Test
    void aWarpSetIsFoundByANewManagerOnTheSameFolder() {
        set(new WarpManager(dir, LOGGER), "Spawn");
        // A second manager on the same folder can only find the warp by reading it back from disk,
        // which proves setWarp saved it.
        WarpManager.WarpLocation warp = new WarpManager(dir, LOGGER).getWarp("spawn");
        assertEquals("Spawn", warp.name());
        // 3.0 is the z that set() always stores.
        assertEquals(3.0, warp.z());
    }

    @Test
    void deletingAMissingNameChangesNothing() throws Exception {
        WarpManager manager = new WarpManager(dir, LOGGER);
        set(manager, "Spawn");
        // The file's text is kept so the failed delete can be shown not to rewrite it.
        String stored = Files.readString(dir.resolve("warps.json"));
        assertFalse(manager.deleteWarp("home"));
        assertEquals(1, manager.getWarpCount());
        assertEquals(stored, Files.readString(dir.resolve("warps.json")));
    }

    @Test
    void frenchIsChosenByItsTagAndAnUnknownTagFallsBackToEnglish() {
        Messages.setLanguage("fr-FR");
        assertEquals("Le warp 'a' a été supprimé.", Messages.format(Messages.WARP_DELETED, "a"));
        // No messages exist for de-DE, so the language itself reverts to en-US, not just the
        // output.
        Messages.setLanguage("de-DE");
        assertEquals("en-US", Messages.getLanguage());
        assertEquals("Warp 'a' has been deleted.", Messages.format(Messages.WARP_DELETED, "a"));
    }

    @Test
    void formatFillsTheNameAndCoordinates() {
        // Coordinates print with one decimal: 12.34 gives 12.3, and 1.0 keeps its .0.
        assertEquals("Warp 'a' created at 1.0, -2.5, 12.3 in w",
                Messages.format(Messages.WARP_CREATED, "a", 1.0, -2.5, 12.34, "w"));
    }
}
