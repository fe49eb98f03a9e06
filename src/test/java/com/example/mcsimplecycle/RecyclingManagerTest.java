package com.example.mcsimplecycle;

import static host.Server.of;
import static host.Server.shaped;
import static host.Server.smelting;
import static host.Server.smeltingLines;
import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Loader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class RecyclingManagerTest {

    private static final class_1856 IRON = of("iron_ingot"), GOLD = of("gold_ingot"), COPPER = of("copper_ingot");

    @Test
    void startAndReloadPrintTheRecyclingRecipes() throws Exception {
        // Kept so the real console can be put back after the run.
        var stdout = System.out;
        var out = new ByteArrayOutputStream();
        // Set before Loader.main because the server reads this input: "reload" makes a second
        // apply, then "stop" ends its loop so main returns.
        System.setIn(new ByteArrayInputStream("reload\nstop\n".getBytes()));
        System.setOut(new PrintStream(out));
        Loader.main(new String[0]);
        // Restored before the assertion, so a failure message and later output reach the real
        // console.
        System.setOut(stdout);
        String apply = """
                mcsimplecycle:recycle/bucket: minecraft:bucket -> 6 minecraft:iron_nugget
                mcsimplecycle:recycle/clock: minecraft:clock -> 8 minecraft:gold_nugget
                mcsimplecycle:recycle/iron_bars: minecraft:iron_bars -> 1 minecraft:iron_nugget
                mcsimplecycle:recycle/iron_sword: minecraft:iron_sword -> 4 minecraft:iron_nugget
                mcsimplecycle:recycle/lantern: minecraft:lantern -> 2 minecraft:iron_nugget
                mcsimplecycle:recycle/lightning_rod: minecraft:lightning_rod -> 6 minecraft:copper_nugget
                minecraft:iron_ingot: minecraft:raw_iron -> 1 minecraft:iron_ingot
                """;
        // The lines are printed once at start and once on reload, the same both times. The
        // bucket's three iron ingots make 3 × 2 = 6. The six ingots of iron_bars make 12, which
        // over 16 bars rounds up to 1. The lantern's eight nuggets are two started groups of five,
        // so 2. The nugget-smelting recipe that accepts an iron sword no longer appears.
        assertEquals(apply + apply, out.toString());
    }

    @Test
    void classesMetalTagsByIdAloneAndItemListsByTheirFirstMetal() {
        var recipes = new ArrayList<class_8786<?>>(
                List.of(shaped("list", 1, of("stick", "gold_nugget", "iron_ingot"))));
        // This recipe's one slot lists a stick, a gold nugget and an iron ingot; gold, the first
        // metal listed, decides, and one nugget is one started group, so 1.
        var expected = new ArrayList<>(List.of(line("list", "1", "gold")));
        // each tag holds a copper ingot; the last is no metal tag
        for (String tag : new String[] {"c:iron_ingots 2 iron", "c:gold_ingots 2 gold", "c:copper_ingots 2 copper",
                "c:iron_nuggets 1 iron", "c:gold_nuggets 1 gold", "c:copper_nuggets 1 copper",
                "c:iron_blocks 18 iron", "c:gold_blocks 18 gold", "c:copper_blocks 18 copper",
                "minecraft:iron_tool_materials 2 iron", "minecraft:gold_tool_materials 2 gold",
                "minecraft:copper_tool_materials"}) {
            // Splits on a space or a colon: "c:iron_ingots 2 iron" gives c, iron_ingots, 2, iron,
            // while the last entry gives only two words and so no expected line.
            String[] words = tag.split("[ :]");
            // Each recipe is named after its tag's path, so every output item is different.
            recipes.add(shaped(words[1], 1, class_1856.ofTag(words[0], words[1], class_1802.field_27022)));
            if (words.length > 2) expected.add(line(words[1], words[2], words[3]));
        }
        // Natural order, matching the sorting that smeltingLines does.
        expected.sort(null);
        assertEquals(expected, inject(recipes.toArray(class_8786[]::new)));
    }

    @Test
    void valuesMetalPerOutputItemAndChoosesTheMetalAndTheRecipe() {
        var nugget = of("iron_nugget");
        // The lines are expected in sorted id order, not in the order the recipes are passed. For
        // "most", the gold block's 18 beats the iron ingot's 2; for "tie", both give 2, so the
        // gold recipe, which comes first, is kept.
        assertEquals(List.of(line("gold_copper", "2", "gold"), line("iron_copper", "2", "iron"),
                line("iron_gold", "2", "iron"), line("mixed", "8", "iron"), line("most", "18", "gold"),
                line("tie", "2", "gold")), inject(
                // block 18 + ingot 2 + two started groups of five nuggets, over 3 items, rounded up
                shaped("mixed", 3, of("iron_block"), IRON, nugget, nugget, nugget, nugget, nugget, nugget),
                // ties go to iron, then gold
                shaped("iron_gold", 1, GOLD, IRON),
                shaped("gold_copper", 1, COPPER, GOLD),
                shaped("iron_copper", 1, COPPER, IRON),
                // for one item the recipe returning most wins; on a tie, the first
                shaped("most", 1, IRON), shaped("most", 1, of("gold_block")),
                shaped("tie", 1, GOLD), shaped("tie", 1, IRON)));
    }

    @Test
    void skipsRawMetalsEmptyResultsRecipesWithoutMetalAndOtherRecipeKinds() {
        // Only the given smelting recipe is left, unchanged: iron_block makes a metal item, empty
        // makes zero items, and no_metal has no metal ingredient.
        assertEquals(List.of("minecraft:smelted: minecraft:iron_ingot -> 1 minecraft:stick"), inject(
                shaped("iron_block", 1, IRON, IRON), shaped("empty", 0, IRON), shaped("no_metal", 1, of("stick")),
                smelting("smelted", IRON, "stick")));
    }

    @Test
    void replacesSmeltingRecipesThatAcceptTheItemAndItsOwnFromAnEarlierApply() {
        var recipes = new ArrayList<class_8786<?>>(List.of(shaped("bucket", 1, IRON), shaped("c:bucket", 1, IRON),
                smelting("bucket_smelting", of("stick", "bucket"), "iron_nugget"),
                smelting("raw_iron", of("raw_iron"), "iron_ingot")));
        String rawIron = "minecraft:raw_iron: minecraft:raw_iron -> 1 minecraft:iron_ingot";
        // An item outside the minecraft namespace gets that namespace as a folder in its recycling
        // id: c:bucket gives recycle/c/bucket.
        String other = "mcsimplecycle:recycle/c/bucket: c:bucket -> 2 minecraft:iron_nugget";
        // The second pass sees the first pass's recycling recipes and still ends with one of each,
        // so repeated applies do not pile them up.
        for (int apply = 0; apply < 2; apply++) {
            RecyclingManager.inject(recipes);
            // bucket_smelting is gone as a whole, even though it also accepts a stick.
            assertEquals(List.of(line("bucket", "2", "iron"), other, rawIron), smeltingLines(recipes));
        }
        recipes.remove(0); // the bucket's crafting recipe: its recycling recipe goes too
        RecyclingManager.inject(recipes);
        assertEquals(List.of(other, rawIron), smeltingLines(recipes));
    }

    /**
     * The expected line for a minecraft item recycled into count nuggets of the given metal.
     */
    private static String line(String item, String count, String metal) {
        return "mcsimplecycle:recycle/" + item + ": minecraft:" + item + " -> " + count + " minecraft:"
                + metal + "_nugget";
    }

    /** The smelting recipes after an inject into these, as the host prints them. */
    private static List<String> inject(class_8786<?>... recipes) {
        // A mutable copy, because inject changes the list it is given in place.
        var list = new ArrayList<>(List.of(recipes));
        RecyclingManager.inject(list);
        return smeltingLines(list);
    }
}
