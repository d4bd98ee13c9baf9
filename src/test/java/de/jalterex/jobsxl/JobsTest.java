/*
 * Drives each feature players and admins use end to end, typing console lines through the helpers
 * inherited from ConsoleTest and checking printed chat, menu dumps, saved files and in-memory user
 * state. Each test gets its own temporary folder and a freshly booted server, so players, jobs and
 * files never carry over between tests. Many tests first call blacksmith, which joins the player
 * as op and clicks main-menu slot 10, job slot 0 and confirm slot 13. They then work from that
 * level-1 Blacksmith state.
 */
package de.jalterex.jobsxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.JDebugLevel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of JobsXL, started the way its users start it.
 */
class JobsTest extends ConsoleTest {

    /**
     * The first boot must already have written every default file. The user file is read only
     * after restart, whose stop step is where the test name expects users to be saved.
     */
    @Test
    void startWritesTheDefaultsAndStopSavesTheUsers() throws IOException {
        for (String path : List.of("config.yml", "debug.yml", "crafting/layouts.yml", "crafting/menus.yml", "languages/german.yml")) {
            assertTrue(Files.isRegularFile(file(path)), path);
        }
        // jobs.yml is checked by content: the five job keys must be present.
        assertShows(read("jobs.yml"), "Miner:", "Farmer:", "Warrior:", "Savant:", "Blacksmith:");

        run("join Alice");
        // The user file is named by the joined player's UUID.
        Path user = file("users/" + player("Alice").getUniqueId() + ".yml");
        // These totals are the baseline that brokenEntriesAreSkippedWithALogLine compares against:
        // one item, one layout, one menu, three recipes and five jobs.
        assertShows(restart(), "Total jobs loaded: 5", "Total items loaded: 1", "Total crafting layouts loaded: 1",
                "Total crafting menus loaded: 1", "Total recipes loaded: 3");
        assertShows(Files.readString(user), "lastName: Alice");
    }

    @Test
    void helpListsTheCommandsTheSenderMayUse() {
        // A player without op sees only the three commands open to everyone. The op commands are
        // left out rather than shown as denied.
        String help = run("join Bob", "Bob /job");
        assertShows(help, "[Bob] /job menu", "[Bob] /job info [Spieler]", "[Bob] /job wiki");
        assertLacks(help, "/job addExp", "/job reload");
        // Aliases and unknown sub-commands fall back to the same help, so each output must equal
        // the plain /job output exactly.
        for (String word : List.of("h", "?", "main", "nonsense")) {
            assertEquals(help, run("Bob /job " + word));
        }
        assertShows(run("join Alice op", "Alice /job help"), "[Alice] /job addExp", "[Alice] /job reload");
        // The console's help leaves out the player-only menu command.
        assertLacks(run("console job"), "/job menu");
    }

    @Test
    void mainMenuShowsSettingsOnlyWithThePermission() {
        // With op the main menu holds five buttons. COMPARATOR at 16 is the settings entry that
        // needs the permission.
        assertShows(run("join Alice op", "Alice /job m"), "menu JobsXL » Hauptmenü (Alice)",
                "10 CHEST", "12 PAPER", "14 LECTERN", "16 COMPARATOR", "26 BARRIER");
        String menu = run("join Bob", "Bob /job menu");
        // Without it the other three buttons move to 10, 13 and 16. Slot numbers therefore depend
        // on the viewer, and scripts that click by number must match that layout.
        assertShows(menu, "10 CHEST", "13 PAPER", "16 LECTERN", "26 BARRIER");
        assertLacks(menu, "COMPARATOR");

        run("Bob click 26");
        // With no menu open, the open view's top inventory is the player's own. That is how the
        // test sees that BARRIER at 26 closed the menu.
        assertSame(player("Bob").getInventory(), player("Bob").getOpenInventory().getTopInventory());
    }

    @Test
    void choosingAJobUnlocksItsRecipesAndStartsTheCooldown() {
        // Turned on only here so the job-change debug line is printed; ConsoleTest.setUp resets
        // all levels for the next test.
        JDebugLevel.JOB_CHANGE.setEnabled(true);
        String selection = run("join Alice", "Alice /job menu", "Alice click 10");
        // Slot 0 is Blacksmith (Schmied) and slot 1 Farmer (Bauer), which is why blacksmith()
        // clicks 0.
        assertShows(selection, "0 LAVA_BUCKET x1 Schmied | Level: 0 (0%)", "1 IRON_HOE x1 Bauer");
        assertShows(run("Alice click 0"), "menu JobsXL » Bestätigen (Alice)", "13 GREEN_WOOL");
        assertShows(run("Alice click 13"), "[Alice] [JobsXL] Dein neuer Job: Schmied", "changed job from 'none' to 'Blacksmith'");
        // Choosing Blacksmith at level 1 unlocks recipes 1 and 2.
        assertEquals(List.of(1, 2), user("Alice").getData().getUnlockedRecipes());

        run("Alice /job menu", "Alice click 10");
        // A second choice inside the default seven-day cooldown shows RED_WOOL at the confirm slot
        // with the remaining time. Confirming then changes nothing.
        assertShows(run("Alice click 1"), "13 RED_WOOL", "Verbleibend: 7 Tage");
        assertLacks(run("Alice click 13"), "Bauer");
        assertEquals("Blacksmith", user("Alice").getActiveJob().getName());

        // Bypass lets the player skip the cooldown. It is set on the user data directly instead of
        // through the command.
        user("Alice").getData().setBypass(true);
        run("Alice /job menu", "Alice click 10", "Alice click 1");
        assertShows(run("Alice click 13"), "Dein neuer Job: Bauer", "changed job from 'Blacksmith' to 'Farmer'");
        // Farmer unlocks none of the loaded recipes. The list is replaced, not merged, so
        // Blacksmith's 1 and 2 are gone.
        assertEquals(List.of(), user("Alice").getData().getUnlockedRecipes());
    }

    @Test
    void infoShowsTheUnlockedRecipesAndTheirIngredients() {
        blacksmith("Alice");
        // The info menu lists unlocked recipe results by position: recipe 1's IRON_SWORD at 0 and
        // recipe 2's IRON_INGOT at 1.
        assertShows(run("Alice /job i"), "menu JobsXL » Informationen (Alice)", "0 IRON_SWORD", "1 IRON_INGOT");
        // The recipe view places the shaped ingredients in slots 11, 20 and 29, the result at 24,
        // and at 53 an ARROW that leads back to the info menu.
        assertShows(run("Alice click 0"), "menu JobsXL » Rezept #1", "11 IRON_INGOT", "20 IRON_INGOT", "29 STICK",
                "24 IRON_SWORD", "53 ARROW");
        assertShows(run("Alice click 53"), "menu JobsXL » Informationen (Alice)");

        assertShows(run("join Bob", "Alice /job info Bob"), "menu JobsXL » Informationen (Bob)");
        // An unknown name gets the not-found message instead of a menu.
        assertShows(run("Alice /job info Zed"), "Der Spieler Zed wurde nicht gefunden.");
    }

    @Test
    void wikiSendsTheConfiguredUrl() {
        assertShows(run("join Bob", "Bob /job wiki"), "[Bob] https://jobs-wiki.example/wiki/Jobs");
        // Slot 16 of a non-op main menu is the LECTERN, which sends the same configured link as
        // the command.
        assertShows(run("Bob /job menu", "Bob click 16"), "[Bob] https://jobs-wiki.example/wiki/Jobs");
    }

    @Test
    void addExpLevelsUpAndChecksItsArguments() {
        run("join Bob");
        // A non-numeric amount is rejected before any job or target is checked.
        assertShows(run("join Alice op", "Alice /job addExp many"), "Bitte gib eine positive Zahl an.");
        assertShows(run("Alice /job addExp 5"), "[Alice] [JobsXL] Du hast keinen Job.");
        // Bob is online but has no job; an unknown name gets the not-found message instead.
        assertShows(run("Alice /job addExp 5 Bob"), "[Alice] [JobsXL] Bob hat keinen Job.");
        assertShows(run("Alice /job addExp 5 Zed"), "Der Spieler Zed wurde nicht gefunden.");

        run("Alice /job menu", "Alice click 10", "Alice click 0", "Alice click 13");
        // Worked numbers: at level 1 the bar shows 0/141, so 200 exp reaches level 2 with 200 -
        // 141 = 59 left over.
        assertShows(run("Alice /job addExp 200"), "Du hast 200 Erfahrung erhalten.", "Du hast Level 2 erreicht.");
        assertEquals(59, user("Alice").getActiveJob().getExp());

        // Reaching the cap is announced to every other online player and to the console.
        assertShows(run("Alice /job addExp 9999999"), "[Bob] Alice hat das maximale Level erreicht!",
                "[console] Alice hat das maximale Level erreicht!");
        // 9999999 exp stops at level 50 instead of going past it.
        assertEquals(50, user("Alice").getActiveJob().getLevel());
        // At max level the job menu still opens the selection.
        assertShows(run("Alice /job menu", "Alice click 10"), "menu JobsXL » Jobauswahl (Alice)");
    }

    @Test
    void levelUpRaisesTheLevelByOne() {
        blacksmith("Bob");
        // Without a name the command targets the sender, who has no job.
        assertShows(run("join Alice op", "Alice /job levelUp"), "Du hast keinen Job.");
        String out = run("Alice /job levelUp Bob");
        assertShows(out, "[Bob] [JobsXL] Glückwunsch! Du hast Level 2 erreicht.", "[Alice] Das Level wurde erhöht.");
        assertEquals(2, user("Bob").getActiveJob().getLevel());
        // Level 2 adds recipe 3 to the 1 and 2 unlocked at level 1.
        assertEquals(List.of(1, 2, 3), user("Bob").getData().getUnlockedRecipes());
    }

    @Test
    void bypassToggles() {
        run("join Alice op", "join Bob");
        // Each call flips the flag; an optional name targets another player.
        assertShows(run("Alice /job bypass"), "Bypass von Alice: true");
        assertShows(run("Alice /job bypass"), "Bypass von Alice: false");
        assertShows(run("Alice /job bypass Bob"), "Bypass von Bob: true");
        assertTrue(user("Bob").getData().isBypass());
    }

    @Test
    void chatSpyToggles() {
        assertShows(run("join Alice op", "Alice /job spy"), "Chat-Spy aktiviert.");
        // spy and chatSpy are both accepted and flip the same flag.
        assertShows(run("Alice /job chatSpy"), "Chat-Spy deaktiviert.");
    }

    @Test
    void mutedTeamMembersGetNoDebugMessages() {
        // Clicking slot 0 of the debug menu turns on the Info level, so joins produce debug lines
        // for team members.
        run("join Alice op", "Alice /job debug", "Alice click 0", "Alice close");
        assertShows(run("Alice /job muteDebugMessages"), "Debug-Nachrichten sind jetzt stumm.");
        String join = run("join Bob");
        assertShows(join, "[console] [JobsXL] [INFO] Loading user Bob");
        // While muted, the op gets no line for the join, while the console still logs it.
        assertLacks(join, "[Alice]");
        assertShows(run("Alice /job muteDebugMessages"), "Debug-Nachrichten sind jetzt aktiv.");
        // Unmuting restores delivery: the save line from the quit reaches the op.
        assertShows(run("quit Bob"), "[Alice] [Debug] Saving user Bob");
    }

    @Test
    void debugLevelsAreToggledSavedAndSentToTeamMembers() throws IOException {
        assertShows(run("join Alice op", "Alice /job d"), "menu JobsXL » Debug", "0 RED_DYE x1 Info");
        run("Alice click 0");
        // Slot 0 changes from RED_DYE to GREEN_DYE once the level is on.
        assertShows(menu("Alice"), "0 GREEN_DYE x1 Info");
        assertShows(run("join Bob"), "[Alice] [Debug] Loading user Bob", "[console] [JobsXL] [INFO] Loading user Bob");
        // The settings COMPARATOR at 16 leads to a page whose slot 10 opens the same debug menu,
        // still showing Info as on.
        assertShows(run("Alice /job menu", "Alice click 16", "Alice click 10"), "0 GREEN_DYE x1 Info");

        restart();
        // The level survives a restart in debug.yml. debug.txt is written only when that file's
        // debug flag is true.
        assertShows(read("debug.yml"), "info: true");
        assertFalse(Files.exists(file("debug.txt")));
        stop();
        // debug.yml is edited while the server is stopped, so the next boot reads the change. The
        // reload between the two joins checks that file logging still works after a reload.
        write("debug.yml", read("debug.yml").replace("debug: false", "debug: true"));
        boot();
        run("join Carl", "console job rl", "join Dave");
        stop();
        assertShows(read("debug.txt"), "Loading user Dave");
    }

    @Test
    void multipliersAreAddedListedAndSetGlobally() throws IOException {
        run("join Alice op");
        String help = run("Alice /job multiplier");
        assertShows(help, "/job multiplier add", "/job multiplier info", "/job multiplier setGlobal");
        // An unknown multiplier sub-command prints the same help as none.
        assertEquals(help, run("Alice /job multiplier what"));

        assertShows(run("Alice /job multiplier add 2 1h"), "Alice hat einen Multiplikator von 2.0 für 1 Stunde erhalten.");
        // a is accepted for add. A duration with no known unit is reported as an invalid time
        // format.
        assertShows(run("Alice /job multiplier a 2 soon"), "Ungültiges Zeitformat");
        assertShows(run("Alice /job multiplier add 2 1h Niemand"), "Der Spieler Niemand wurde nicht gefunden.");
        assertShows(run("Alice /job multiplier info Niemand"), "Der Spieler Niemand wurde nicht gefunden.");
        // The console may set the global value, and it is written to config.yml.
        assertShows(run("console job multiplier global 1.5"), "[console] Der globale Multiplikator ist jetzt 1.5.");
        assertShows(read("config.yml"), "globalMultiplier: 1.5");
        // Worked numbers: (1 + 2.0) * 1.5 = 4.5, the same formula RulesTest checks.
        assertShows(run("Alice /job multiplier info"), "Global: 1.5", "Multiplikator: 2.0  -  Dauer: 1 Stunde", "Gesamt: 4.5");
    }

    @Test
    void craftingUsesTheIngredientsAndGivesTheResult() {
        blacksmith("Alice");
        // Picking recipe 0 opens its view. Clicking result slot 24 there switches to crafting,
        // with CRAFTING_TABLE at 49 for the recipe list.
        assertShows(run("Alice /job craft workbench"), "menu JobsXL » Werkbank", "0 IRON_SWORD", "49 ARROW");
        assertShows(run("Alice click 0"), "menu JobsXL » Rezept #1");
        assertShows(run("Alice click 24"), "49 CRAFTING_TABLE x1 Rezepte", "24 IRON_SWORD");

        // a stick in the wrong slot
        run("Alice give IRON_INGOT", "Alice put 0 11", "Alice give IRON_INGOT", "Alice put 0 20", "Alice give STICK", "Alice put 0 30");
        // A stick at 30 instead of 29 breaks the shape. The second click, 10 units later, still
        // shows the failure and leaves the ingredients in their slots.
        run("Alice click 24", "wait 10", "Alice click 24");
        assertShows(menu("Alice"), "24 IRON_SWORD x1 | Die Zutaten fehlen oder passen nicht", "11 IRON_INGOT");
        // Fifty more units on, the result button shows its normal text again.
        run("wait 50");
        assertShows(menu("Alice"), "24 IRON_SWORD x1 | Erfahrung: 0");

        // Moving the stick to 29 completes the shape. Crafting consumes all three ingredients and
        // adds the sword.
        run("Alice take 30", "Alice put 0 29", "Alice click 24");
        assertShows(run("Alice inv"), "IRON_SWORD x1");
        assertLacks(run("Alice inv"), "IRON_INGOT", "STICK");
        assertLacks(menu("Alice"), "11 IRON_INGOT", "29 STICK");

        // closing gives the ingredients back
        run("Alice give COAL", "Alice put 1 10", "Alice close");
        // The coal put into ingredient slot 10 came back when the menu closed.
        assertShows(run("Alice inv"), "COAL x1");
        // Only menus defined in menus.yml open, and workbench is the only one.
        assertShows(run("Alice /job craft forge"), "Dieses Crafting-Menü wurde nicht gefunden.");

        // with a full inventory, the ingredients cached while choosing a recipe and the result fall to the ground
        run("Alice /job craft workbench", "Alice click 0", "Alice click 24", "Alice put 1 10", "Alice give STONE 2240", "Alice click 49", "Alice close");
        // Bob picks recipe 2 from slot 1, whose ingredients go in 12 (iron) and 30 (coal).
        blacksmith("Bob");
        run("Bob /job craft workbench", "Bob click 1", "Bob click 24", "Bob give IRON_INGOT", "Bob give COAL", "Bob put 0 12", "Bob put 1 30",
                "Bob give STONE 2304", "Bob click 24");
        // COAL is Alice's: 2240 stone is 35 stacks of 64, filling every slot beside her sword, so
        // the coal cached by clicking 49 drops on close. IRON_INGOT is Bob's crafted steel: 2304
        // is 36 stacks, filling his emptied inventory. The list is checked in drop order.
        assertEquals(List.of(Material.COAL, Material.IRON_INGOT), player("Alice").getWorld().getDrops().stream().map(ItemStack::getType).toList());
    }

    @Test
    void aCraftingStationOpensItsRecipes() {
        blacksmith("Alice");
        run("Alice close", "setblock 0 64 0 CRAFTING_TABLE");
        // A crafting table alone does not open the workbench.
        assertLacks(run("Alice interact 0 64 0"), "Werkbank");
        run("setblock 0 64 -1 FURNACE");
        // With a furnace placed next to it at z -1 it does.
        assertShows(run("Alice interact 0 64 0"), "menu JobsXL » Werkbank", "0 IRON_SWORD", "1 IRON_INGOT");
        // The furnace itself opens nothing.
        assertLacks(run("Alice close", "Alice interact 0 64 -1"), "Werkbank");
    }

    @Test
    void jobItemsCarryTheirDataAndGiveTheirCraftingExperience() {
        blacksmith("Alice");
        run("Alice /job craft workbench", "Alice click 1", "Alice click 24");
        run("Alice give IRON_INGOT", "Alice give COAL", "Alice put 0 12", "Alice put 1 30");
        // The crafter receives 100 exp, the same value stored on the item.
        assertShows(run("Alice click 24"), "Du hast 100 Erfahrung erhalten.");

        // Recipe 2's result is the steel job item, an IRON_INGOT whose lore shows rarity, required
        // level and a quality of 60.
        assertShows(run("Alice inv"), "IRON_INGOT x1 | Seltenheit: Selten | Benötigtes Level: 1 | Qualität: 60/100");
        ItemStack steel = player("Alice").getInventory().getItem(0);
        assertEquals(100, new ItemData(steel).getCraftingExp());
        assertEquals(Material.IRON_INGOT, steel.getType());
    }

    @Test
    void reloadKeepsCommandsMenusAndListenersWorking() {
        blacksmith("Alice");
        run("Alice /job addExp 20");
        // Reloading reports the recipe count again and keeps the user's 20 exp.
        assertShows(run("Alice /job rl"), "JobsXL wurde neu geladen.", "Total recipes loaded: 3");
        assertEquals(20, user("Alice").getActiveJob().getExp());
        assertShows(run("Alice /job menu", "Alice click 10"), "menu JobsXL » Jobauswahl (Alice)");

        run("Alice close", "setblock 0 64 0 CRAFTING_TABLE", "setblock 1 64 0 FURNACE");
        assertShows(run("Alice interact 0 64 0"), "menu JobsXL » Werkbank");
        // wait 201 lets the bar hide first, so the ui line checked next comes from the new exp
        // gain. After the reload, 20 + 5 = 25 of 141.
        run("wait 201");
        assertShows(run("Alice /job addExp 5", "Alice ui"), "[Alice] ui left: Level 1/50 | 25/141 xp");
    }

    @Test
    void usersKeepTheirDataAcrossARestartAndAreSavedAutomatically() throws IOException {
        blacksmith("Alice");
        // Sets every persisted user value before restarting.
        run("Alice /job addExp 50", "Alice /job multiplier add 2 1d", "Alice /job bypass", "Alice /job spy", "Alice /job muteDebugMessages");
        restart();
        run("join Alice op");
        User alice = user("Alice");
        assertEquals("Blacksmith", alice.getActiveJob().getName());
        // The active job must be the same object as the stored Blacksmith entry, not a separate
        // copy.
        assertSame(alice.getActiveJob(), alice.getData().getJob("Blacksmith"));
        assertEquals(50, alice.getActiveJob().getExp());
        assertEquals(List.of(1, 2), alice.getData().getUnlockedRecipes());
        assertEquals(2.0, alice.getData().getExperienceMultipliers().get(0).multiplier());
        assertTrue(alice.getData().isBypass() && alice.getData().isChatSpy() && alice.getData().isMuteDebugMessages());
        assertTrue(alice.getData().hasJobCooldown());

        // The autosave has not run after 17999 waited units, so the file still holds the 50 saved
        // at stop.
        run("Alice /job addExp 10", "wait 17999");
        assertShows(read("users/" + alice.getUniqueId() + ".yml"), "exp: 50");
        // One more unit brings the total to 18000, and the autosave writes 60.
        run("wait 1");
        assertShows(read("users/" + alice.getUniqueId() + ".yml"), "exp: 60");
    }

    @Test
    void aergiaShowsTheJobOnHoverAndInTheBossBar() {
        blacksmith("Alice");
        String chat = run("join Bob", "Alice chat Hallo");
        // Chat adds a hover on the sender's name with job, level and exp; a jobless player shows
        // Arbeitslos.
        assertShows(chat, "[Bob] <Alice> Hallo", "[hover player-name] Job: Schmied / Level: 1 / Erfahrung: 0 xp");
        assertShows(run("Bob chat Hi"), "[hover player-name] Job: Arbeitslos");
        assertShows(run("Alice ui"), "[Alice] ui left: Level 1/50 | 0/141 xp");
        assertShows(run("Bob ui"), "[Bob] ui left: Arbeitslos");

        run("wait 201");
        // After 201 units the bar is hidden and ui prints nothing.
        assertEquals("", run("Alice ui"));
        // A level-up shows the bar again, now with 389 needed for level 3.
        assertShows(run("Alice /job levelUp", "Alice ui"), "[Alice] ui left: Level 2/50 | 0/389 xp");
    }

    @Test
    void tabCompletesCommandsPlayersAndMenus() {
        run("join Alice op", "join Bob");
        // Completion filters by the typed prefix; Bob, without op, gets only info for i.
        assertEquals("[Alice] tab: addExp\n", run("Alice tab /job a"));
        assertEquals("[Alice] tab: add, info, setGlobal\n", run("Alice tab /job multiplier "));
        assertEquals("[Alice] tab: Bob\n", run("Alice tab /job multiplier add 2 1d B"));
        assertEquals("[Alice] tab: Alice\n", run("Alice tab /job bypass A"));
        assertEquals("[Alice] tab: workbench\n", run("Alice tab /job craft w"));
        assertEquals("[Bob] tab: info\n", run("Bob tab /job i"));
    }
}
