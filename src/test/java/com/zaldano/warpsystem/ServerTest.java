/*
 * Drives WarpPlugin end to end through HytaleServer.run: each test feeds console lines for one
 * player and asserts on the printed output and on warps.json in a JUnit temporary folder given as
 * --data. Calling run twice in one test restarts the server on the same folder, which is how
 * persistence and access without OP are checked. The player name never changes between runs, so
 * the id derived from it stays the same. Only --op puts the player in the OP group. Page tests
 * read the UI instructions the page manager prints.
 */
package com.zaldano.warpsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.hypixel.hytale.server.core.HytaleServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job typed at the stand-in server's console, which loads WarpPlugin from its manifest.
 */
class ServerTest {

    @TempDir
    Path dir;

    /** Runs the server on this input and gives what the player saw. */
    private String run(String input, String... options) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // --data comes first; extra options such as --op or --world follow it.
        List<String> args = new ArrayList<>(List.of("--data", dir.toString()));
        args.addAll(List.of(options));
        // Output is flushed on every line and decoded as UTF-8, so accented French text compares
        // correctly.
        HytaleServer.run(args, new BufferedReader(new StringReader(input)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private String warps() throws Exception {
        return Files.readString(dir.resolve("warps.json"));
    }

    /** What the last build of the page showed. */
    private static String lastPage(String output) {
        // Cuts from the last append of the page file, so assertions see only the final rebuild; if
        // the page never appeared, lastIndexOf gives -1 and substring throws.
        return output.substring(output.lastIndexOf("append Pages/Warp/KG_WarpSystem_WarpPage.ui"));
    }

    @Test
    void setwarpCreatesThenUpdatesAndIsForOpsOnly() throws Exception {
        // The player starts at 0, 64, 0 in default, hence those coordinates; the bare /setwarp has
        // no name and gets the usage line.
        String out = run("/setwarp Spawn\n/setwarp SPAWN\n/setwarp\n", "--op");
        assertTrue(out.contains("Warp 'Spawn' created at 0.0, 64.0, 0.0 in default"), out);
        assertTrue(out.contains("Warp 'SPAWN' updated to 0.0, 64.0, 0.0 in default"), out);
        assertTrue(out.contains("Usage: /setwarp <name>"), out);
        assertTrue(warps().contains("\"name\": \"SPAWN\""));

        // Without --op the same player lacks OP, so nothing reaches the file.
        out = run("/setwarp home\n");
        assertTrue(out.contains("You do not have permission to run /setwarp."), out);
        assertFalse(warps().contains("home"));
    }

    @Test
    void warpTeleportsToAStoredWarp() throws Exception {
        // goto first moves the player away so the teleport back to 0, 64, 0 shows; /warp Spawn
        // finds the warp saved as spawn.
        String out = run("/setwarp spawn\ngoto default 10 70 -5\n/warp Spawn\n/warp nope\n", "--op");
        assertTrue(out.contains("Now in default at 10.0, 70.0, -5.0.\nTeleporting to 'Spawn' at 0.0, 64.0, 0.0\n"
                + "Now in default at 0.0, 64.0, 0.0.\nWarp 'nope' does not exist."), out);
    }

    @Test
    void warpToAWorldTheUniverseLacksStaysInTheCurrentWorld() throws Exception {
        // The warp is saved in world mine; the next run starts a universe holding only default.
        run("goto mine 3 4 5\n/setwarp deep\n", "--op", "--world", "mine");
        String out = run("/warp deep\n", "--world", "default");
        // The player lands at the stored coordinates but stays in the current world, default.
        assertTrue(out.endsWith("Now in default at 3.0, 4.0, 5.0.\n"), out);
    }

    @Test
    void delwarpDeletesOnce() throws Exception {
        String out = run("/setwarp spawn\n/delwarp spawn\n/delwarp spawn\n", "--op");
        assertTrue(out.contains("Warp 'spawn' has been deleted.\nWarp 'spawn' does not exist."), out);
        assertFalse(warps().contains("spawn"));
    }

    @Test
    void warpsSurviveARestartAndFrenchIsTakenFromTheConfig() throws Exception {
        run("/setwarp spawn\n", "--op");
        // Written between the runs, so the second start reads French from WarpSystem.json.
        Files.writeString(dir.resolve("WarpSystem.json"), "{\"Language\": \"fr-FR\"}");
        String out = run("/warp spawn\n");
        assertTrue(out.startsWith("Téléportation vers 'spawn' à 0.0, 64.0, 0.0\n"), out);
        // The language setting is still in the file after shutdown.
        assertTrue(Files.readString(dir.resolve("WarpSystem.json")).contains("fr-FR"));
    }

    @Test
    void thePageShowsEveryWarpAndAdminControlsOnlyToOps() throws Exception {
        String out = lastPage(run("/setwarp spawn\n/setwarp home\n/warps\n", "--op"));
        assertTrue(out.contains("set #AdminSection.Visible = true\nset #WarpCount.Text = 2\n"), out);
        assertTrue(out.contains("bind #IndexCards[1] #DeleteButton"), out);

        out = lastPage(run("/warps\n"));
        // The second run also counts two warps because it reads the file; only AdminSection's
        // visibility differs.
        assertTrue(out.contains("set #AdminSection.Visible = false\nset #WarpCount.Text = 2\n"), out);
        assertTrue(out.contains("bind #IndexCards[1] #GoButton"), out);
        // A page built for a player without OP declares no delete button at all.
        assertFalse(out.contains("DeleteButton {"), out);
    }

    @Test
    void searchKeepsWarpsWhoseNameOrWorldContainsTheFilter() throws Exception {
        // Spawn is set in default, mine and home in spaceport, cave in default; SPA matches Spawn
        // by name and mine and home by world, ignoring case, which makes three.
        String out = lastPage(run("/setwarp Spawn\ngoto spaceport 1 2 3\n/setwarp mine\n/setwarp home\n"
                + "goto default 0 0 0\n/setwarp cave\n/warps\ntype #SearchField SPA\nclick #SearchButton\n",
                "--op", "--world", "default", "--world", "spaceport"));
        assertTrue(out.contains("set #SearchField.Value = SPA\nset #WarpCount.Text = 3\n"), out);
        assertFalse(out.contains("cave"), out);
    }

    @Test
    void goButtonTeleportsToTheWarp() throws Exception {
        run("goto default 7 8 9\n/setwarp spawn\n", "--op");
        // This run has no --op: the Go button needs no admin rights.
        String out = run("/warps\nclick #IndexCards[0] #GoButton\n");
        assertTrue(out.endsWith("Teleported to warp: spawn\nNow in default at 7.0, 8.0, 9.0.\n"), out);
    }

    @Test
    void opsDeleteAndCreateWarpsFromThePage() throws Exception {
        // The page is rebuilt right after the delete and shows 0 warps; the second create types a
        // blank name.
        String out = run("/setwarp spawn\n/warps\nclick #IndexCards[0] #DeleteButton\ngoto default 1 2 3\n"
                + "type #NewWarpNameField home\nclick #CreateWarpButton\ntype #NewWarpNameField  \n"
                + "click #CreateWarpButton\n", "--op");
        assertTrue(out.contains("Warp 'spawn' deleted.\nappend Pages/Warp/KG_WarpSystem_WarpPage.ui\n"
                + "set #AdminSection.Visible = true\nset #WarpCount.Text = 0\n"), out);
        assertTrue(out.contains("Warp 'home' created!\n"), out);
        // The new warp takes the player's position after goto, so x is 1.
        assertTrue(lastPage(out).contains("set #IndexCards[0] #XValue.Text = 1\n"), out);
        // Only home is stored, so the blank name created nothing.
        assertEquals(1, JsonParser.parseString(warps()).getAsJsonObject().size());
    }
}
