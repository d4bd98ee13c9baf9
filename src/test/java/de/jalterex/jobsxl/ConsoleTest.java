package de.jalterex.jobsxl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.JDebugLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs JobsXL on the stand-in server in a temporary folder, with the test items and recipes,
 * and acts through the stand-in console's input lines.
 */
abstract class ConsoleTest {

    @TempDir
    Path folder;
    /**
     * Shared by every helper. Each helper resets it first, so it returns only its own output.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main console;

    @BeforeEach
    void setUp() throws IOException {
        // debug levels are static: start every test with the defaults
        for (JDebugLevel level : JDebugLevel.values()) {
            level.setEnabled(level == JDebugLevel.ERROR);
        }
        // Copied before boot, so the plugin loads the test item and recipes on start.
        copy("items/steel.yml", "items/steel.yml");
        copy("recipes/blacksmith.yml", "crafting/recipes/blacksmith.yml");
        boot();
    }

    /**
     * Starts a new server in the folder.
     *
     * @return what starting printed
     */
    String boot() {
        output.reset();
        // The print stream flushes automatically, so everything printed is in the buffer when it
        // is read.
        console = new Main(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        console.start();
        return output.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void stop() {
        // Runs after each test. restart boots in the same folder, so written files carry over.
        console.stop();
    }

    String restart() {
        stop();
        return boot();
    }

    /**
     * @return what the input lines printed
     */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * @return the menu the player has open, printed like the console prints an opened menu
     */
    String menu(String name) {
        output.reset();
        // Prints the open menu without clicking, so the player's state is unchanged.
        console.getServer().show(name, "menu", player(name).getOpenInventory().getTopInventory());
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Lets the player (op) join and choose the Blacksmith job through the menus.
     */
    void blacksmith(String name) {
        // Slot 10 opens the job selection, slot 0 picks the Blacksmith and slot 13 confirms.
        run("join " + name + " op", name + " /job menu", name + " click 10", name + " click 0", name + " click 13");
    }

    Player player(String name) {
        return console.getServer().getKnownPlayer(name);
    }

    User user(String name) {
        return JobsXL.inst().getUserCache().getByName(name);
    }

    Path file(String path) {
        return folder.resolve("plugins/JobsXL/" + path);
    }

    String read(String path) throws IOException {
        return Files.readString(file(path));
    }

    void write(String path, String text) throws IOException {
        Files.createDirectories(file(path).getParent());
        Files.writeString(file(path), text);
    }

    void copy(String resource, String path) throws IOException {
        // Resources come from /data on the test classpath.
        try (InputStream in = getClass().getResourceAsStream("/data/" + resource)) {
            write(path, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Matches substrings, so a part may sit anywhere in the output.
     */
    static void assertShows(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), "missing '" + part + "' in:\n" + output);
        }
    }

    static void assertLacks(String output, String... parts) {
        for (String part : parts) {
            assertFalse(output.contains(part), "unexpected '" + part + "' in:\n" + output);
        }
    }
}
