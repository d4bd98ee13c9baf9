/*
 * Pins down the rules below the menus: the level map, the experience calculator and multipliers,
 * the cooldown setting, recipe matching, date parsing, command checks, which menu slots take
 * items, pagination, and how the loaders skip broken config entries. Some tests call the plugin's
 * managers directly through JobsXL.inst() on the server ConsoleTest boots; others type console
 * lines and read the output. The contents helper builds the slot map a recipe is matched against.
 */
package de.jalterex.jobsxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalterex.jobsxl.data.JobContainer;
import de.jalterex.jobsxl.item.JobItemBlueprint;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.item.data.ItemRarity;
import de.jalterex.jobsxl.job.level.ExperienceCalculator;
import de.jalterex.jobsxl.job.level.ExperienceMultiplier;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.DateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on.
 */
class RulesTest extends ConsoleTest {

    @Test
    void levelMapFollowsItsThreeCurves() {
        // Looked up by display name. The map holds an entry for each level from 0 to 50.
        Map<Integer, Integer> levels = JobContainer.getByName("Schmied").getLevelMap();
        assertEquals(51, levels.size());
        // Values are sampled on both sides of levels 20/21 and 39/40 and at both ends.
        assertEquals(List.of(0, 25, 141, 44721, 46727, 93095, 96215, 164373),
                List.of(levels.get(0), levels.get(1), levels.get(2), levels.get(20), levels.get(21),
                        levels.get(39), levels.get(40), levels.get(50)));
    }

    @Test
    void experienceDependsOnTheLevelGapAndTheMultipliers() {
        ExperienceCalculator calculator = JobsXL.inst().getExperienceCalculator();
        // With all arguments at their base values, 100 stays 100.
        assertEquals(100, calculator.calculateExpGain(1, 1.0, 1, 100));
        // A 5 as the third argument raises the gain to 120.
        assertEquals(120, calculator.calculateExpGain(1, 1.0, 5, 100));
        // A 3 as the first lowers it to 90.
        assertEquals(90, calculator.calculateExpGain(3, 1.0, 1, 100));
        // A 30 as the first drops it to 0.
        assertEquals(0, calculator.calculateExpGain(30, 1.0, 1, 100));
        // The second argument is a plain factor: 2.5 turns 100 into 250.
        assertEquals(250, calculator.calculateExpGain(1, 2.5, 1, 100));

        // (base + temporary) * global; expired multipliers are dropped
        run("join Alice", "console job multiplier setGlobal 1.5");
        User alice = user("Alice");
        // Expiry is an absolute millisecond time: one minute ahead is live, one millisecond ago
        // has expired.
        long now = System.currentTimeMillis();
        alice.getData().getExperienceMultipliers().add(new ExperienceMultiplier(now + 60000, 2));
        alice.getData().getExperienceMultipliers().add(new ExperienceMultiplier(now - 1, 5));
        // Worked numbers: base 1 plus the live 2, times global 1.5, gives 4.5. The expired 5 is
        // ignored, and the call also removes it, leaving one entry.
        assertEquals(4.5, calculator.getFinalMultiplier(alice));
        assertEquals(1, alice.getData().getExperienceMultipliers().size());
    }

    @Test
    void theJobChangeCooldownComesFromTheConfig() throws IOException {
        // The file is changed before restart, so the new value is read at boot.
        write("config.yml", read("config.yml").replace("jobChangeCooldown: 7d", "jobChangeCooldown: 0s"));
        restart();
        run("join Alice", "Alice /job menu", "Alice click 10", "Alice click 0", "Alice click 13", "Alice /job menu", "Alice click 10");
        // With 0s, changing job right after choosing Blacksmith shows GREEN_WOOL where the
        // seven-day default shows RED_WOOL.
        assertShows(run("Alice click 1"), "13 GREEN_WOOL");
        assertShows(run("Alice click 13"), "Dein neuer Job: Bauer");

        write("config.yml", read("config.yml").replace("jobChangeCooldown: 0s", "jobChangeCooldown: soon"));
        // An unparseable value is logged, and the 7d default stays in effect.
        assertShows(restart(), "Invalid config setting 'jobChangeCooldown'");
        assertEquals("7d", JobsXL.inst().getJConfig().getJobChangeCooldownString());
    }

    @Test
    void recipesMatchTheirShapeAndTheQualityOfJobItems() {
        ItemStack iron = new ItemStack(Material.IRON_INGOT);
        ItemStack stick = new ItemStack(Material.STICK);
        JobRecipe sword = JobsXL.inst().getJobRecipeManager().getRecipe(1);
        // Shaped recipe 1 needs iron at exactly 11 and 20 and a stick at 29. A shifted stick, a
        // missing stick or an extra item in another ingredient slot each fail.
        assertTrue(sword.matchingContent(contents(11, iron, 20, iron, 29, stick)));
        assertFalse(sword.matchingContent(contents(11, iron, 20, iron, 28, stick)));
        assertFalse(sword.matchingContent(contents(11, iron, 20, iron)));
        assertFalse(sword.matchingContent(contents(11, iron, 20, iron, 29, stick, 10, stick)));

        JobRecipe steel = JobsXL.inst().getJobRecipeManager().getRecipe(2);
        // Recipe 2 accepts coal at 30 and iron at 10, but fails with a second iron in place of the
        // coal or with an extra stick.
        assertTrue(steel.matchingContent(contents(30, new ItemStack(Material.COAL), 10, iron)));
        assertFalse(steel.matchingContent(contents(10, iron, 11, iron)));
        assertFalse(steel.matchingContent(contents(10, iron, 11, stick, 12, new ItemStack(Material.COAL))));

        // the anvil needs a steel ingot of quality 50 or more
        JobItemBlueprint steelIngot = JobsXL.inst().getJobItemsContainer().getBlueprint("STEEL_INGOT");
        JobRecipe anvil = JobsXL.inst().getJobRecipeManager().getRecipe(3);
        // Quality 60 and the limit 50 pass, 49 fails, and a plain iron ingot with no job data
        // fails.
        assertTrue(anvil.matchingContent(contents(19, steelIngot.toJobItem(60).createNewItemStack())));
        assertTrue(anvil.matchingContent(contents(19, steelIngot.toJobItem(50).createNewItemStack())));
        assertFalse(anvil.matchingContent(contents(19, steelIngot.toJobItem(49).createNewItemStack())));
        assertFalse(anvil.matchingContent(contents(19, iron)));
        // another job item with the same rarity, level and experience
        ItemStack plate = new ItemData("iron_plate", ItemRarity.RARE, 1, 100).saveOnItemStack(steelIngot.toJobItem(60).createNewItemStack());
        // Same rarity, level and exp as the steel ingot but a different item id, and it still
        // fails.
        assertFalse(anvil.matchingContent(contents(19, plate)));
    }

    // the ingredient slots of the layout, as the result button reads them
    private static Map<Integer, ItemStack> contents(Object... slotsAndItems) {
        // Every ingredient slot of crafting_3x3 is entered with null first, so a recipe sees empty
        // slots as well as filled ones.
        Map<Integer, ItemStack> contents = new HashMap<>();
        for (int slot : JobsXL.inst().getCraftingMenuLayoutContainer().getById("crafting_3x3").ingredientIndexes()) {
            contents.put(slot, null);
        }
        // Arguments alternate slot and item. An odd count reads past the end of the array, and a
        // wrong type fails the cast.
        for (int i = 0; i < slotsAndItems.length; i += 2) {
            contents.put((Integer) slotsAndItems[i], (ItemStack) slotsAndItems[i + 1]);
        }
        return contents;
    }

    @Test
    void datesAreParsedAndFormatted() {
        long now = System.currentTimeMillis();
        // Years count as 365 days, months as 30 and weeks as 7: 365 + 60 + 21 + 7 = 453 days, plus
        // 6 h 30 m 15 s.
        long seconds = (365 + 2 * 30 + 3 * 7 + 7) * 86400L + 6 * 3600 + 30 * 60 + 15;
        // The 1000 ms delta covers the time between reading now and the parse.
        assertEquals(now + seconds * 1000, DateUtil.parseDateDiff("1y 2mo 3w 7d 6h 30m 15s", true), 1000);
        // false gives a time in the past.
        assertEquals(now - 7 * 86400000L, DateUtil.parseDateDiff("7d", false), 1000);
        // Text with no known unit throws, and so does blank text.
        assertThrows(IllegalArgumentException.class, () -> DateUtil.parseDateDiff("soon", true));
        assertThrows(IllegalArgumentException.class, () -> DateUtil.parseDateDiff(" ", true));

        // Units are German words, singular for a count of 1. Zero parts are left out, as the
        // missing hours show.
        assertEquals("7 Tage 3 Stunden", DateUtil.formatDateDiff(DateUtil.parseDateDiff("7d3h", true)));
        assertEquals("1 Jahr 1 Monat 1 Tag 1 Minute 1 Sekunde", DateUtil.formatDateDiff(DateUtil.parseDateDiff("1y 1mo 1d 1m 1s", true)));
        // A time already past formats as zero seconds.
        assertEquals("0 Sekunden", DateUtil.formatDateDiff(now - 5000));
    }

    @Test
    void commandsCheckTheSenderThePermissionsAndTheNumberOfWords() {
        // A command without the permission is refused.
        assertShows(run("join Bob", "Bob /job addExp 5"), "[Bob] Dazu hast du keine Berechtigung.");
        // Player-only commands are refused from the console.
        assertShows(run("console job menu"), "[console] Dieser Befehl ist nur für Spieler.");
        // Too few words prints the command's usage line.
        assertShows(run("join Alice op", "Alice /job addExp"), "[Alice] /job addExp <Erfahrung> [Spieler] - Gibt Erfahrung");
        // Extra words on menu print its usage instead of opening it.
        assertShows(run("Alice /job menu now"), "[Alice] /job menu");
        // With no multipliers both the global and total values are 1.0.
        assertShows(run("Bob /job multiplier info"), "[Bob] Global: 1.0", "[Bob] Gesamt: 1.0");
    }

    @Test
    void menusKeepTheirButtonsAndOnlyIngredientSlotsTakeItems() {
        blacksmith("Alice");
        // Putting the diamond into main-menu slot 0 and taking the CHEST button at 10 both fail.
        run("Alice give DIAMOND", "Alice /job menu", "Alice put 0 0", "Alice take 10");
        assertShows(run("Alice inv"), "0 DIAMOND x1");
        assertLacks(run("Alice inv"), "CHEST");
        // The diamond stays in inventory slot 0, no CHEST reaches the player, and the menu stays
        // free of the diamond.
        assertLacks(menu("Alice"), "DIAMOND");

        run("Alice /job craft workbench", "Alice click 0", "Alice click 24", "Alice put 0 0", "Alice put 0 10");
        // In the crafting menu the pane at 0 keeps its place, while ingredient slot 10 takes the
        // diamond.
        assertShows(menu("Alice"), "0 BLACK_STAINED_GLASS_PANE", "10 DIAMOND x1");
        run("Alice take 10");
        // Ingredient slots give items back as well.
        assertShows(run("Alice inv"), "0 DIAMOND x1");

        // closing drops the ingredients that no longer fit
        run("Alice put 0 10", "Alice give STONE 2304", "Alice close");
        // 2304 stone is 36 stacks of 64, filling the inventory the diamond left, so closing drops
        // the diamond.
        assertEquals(Material.DIAMOND, player("Alice").getWorld().getDrops().get(0).getType());
    }

    @Test
    void recipeSelectionShowsFortyFiveRecipesAPage() throws IOException {
        StringBuilder recipes = new StringBuilder("recipes:\n");
        // 46 new recipes plus Blacksmith's recipes 1 and 2 make 48: 45 on page one (slots 0 to 44)
        // and 3 on page two (0 to 2).
        for (int id = 100; id < 146; id++) {
            recipes.append("  r").append(id).append(": {id: ").append(id).append(", type: shapeless, requiredLevel: 1, ")
                    .append("unlockThroughLevel: true, jobs: Blacksmith, layout: crafting_3x3, result: STONE, ingredients: {STONE: 1}}\n");
        }
        write("crafting/recipes/many.yml", recipes.toString());
        restart();
        blacksmith("Alice");

        String first = run("Alice /job craft workbench");
        // With size 54 and a nine-slot bottom row, a page has 45 slots. 53, the last slot, holds
        // the next arrow only while a later page exists. 45 holds the previous arrow only after
        // page 0. 49 shows an ARROW on both pages.
        assertShows(first, "44 ", "49 ARROW", "53 ARROW");
        assertLacks(first, "45 ARROW");
        String second = run("Alice click 53") + menu("Alice");
        assertShows(second, "0 STONE", "2 STONE", "45 ARROW", "49 ARROW");
        assertLacks(second, "3 STONE", "53 ARROW");
        // The previous arrow at 45 returns to page one, with 44 filled and the next arrow back at
        // 53.
        assertShows(run("Alice click 45") + menu("Alice"), "44 STONE", "53 ARROW");
    }

    @Test
    void brokenEntriesAreSkippedWithALogLine() throws IOException {
        write("crafting/recipes/broken.yml", """
                recipes:
                  noLayout: {id: 10, type: shaped, requiredLevel: 1, unlockThroughLevel: true, layout: nowhere, result: STONE}
                  noResult: {id: 11, type: shaped, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: NOTHING}
                  badIngredient: {id: 12, type: shapeless, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: STONE, ingredients: {NOTHING: 1}}
                  noUnlock: {id: 13, type: shaped, requiredLevel: 1, layout: crafting_3x3, result: STONE}
                  noId: {type: shapeless, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: STONE, ingredients: {STONE: 1}}
                  "77": {type: shapeless, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: STONE, ingredients: {STONE: 1}}
                  "3000000000": {type: shapeless, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: STONE, ingredients: {STONE: 1}}
                  twice: {id: 1, type: shapeless, requiredLevel: 1, unlockThroughLevel: true, layout: crafting_3x3, result: STONE, ingredients: {STONE: 1}}
                """);
        // An item whose exItem key is unknown.
        write("items/broken.yml", "items:\n  ghost: {exItem: no_such_item, itemData: {}}\n");
        write("crafting/layouts.yml", read("crafting/layouts.yml") + """
                  negative: {size: 54, selectionIndex: 49, resultIndex: 24, ingredientIndexes: "10,-11"}
                  sizeless: {selectionIndex: 49, resultIndex: 24, ingredientIndexes: "10"}
                """);
        write("crafting/menus.yml", read("crafting/menus.yml") + """
                  unknownBlock: {displayName: x, coreMaterial: NO_BLOCK, menuLayout: crafting_3x3}
                  unknownLayout: {displayName: x, coreMaterial: STONE, menuLayout: nowhere}
                """);
        // A job whose entry fails to load.
        write("jobs.yml", read("jobs.yml") + "  Tiny: {name: Tiny, displayName: Tiny, icon: STONE, maxLevel: 5, levelMap: {0: 0, 1: 10}}\n");

        // Each broken entry is logged and skipped. The recipe total rises from 3 to 4, while
        // items, layouts, menus and jobs keep the totals
        // startWritesTheDefaultsAndStopSavesTheUsers checks.
        assertShows(restart(), "Couldn't identify layout Id 'nowhere'", "Recipe '11': Unknown result 'NOTHING'",
                "Couldn't identify ingredient key 'NOTHING'", "Unlock through level '13' is undefinable",
                "Duplicated recipe id '1' found", "Unknown recipe Id format", "ExItem 'no_such_item' is null", "Indexes cannot be negative",
                "Couldn't deserialize crafting layout 'sizeless'", "Material with id 'NO_BLOCK' was not found",
                "MenuLayout with id 'nowhere' was not found", "Couldn't deserialize job 'Tiny'",
                "Total recipes loaded: 4", "Total items loaded: 1", "Total crafting layouts loaded: 1",
                "Total crafting menus loaded: 1", "Total jobs loaded: 5");
    }
}
