/*
 * Rebuilds the recycling smelting recipes inside a mutable recipe list handed over by the
 * recipe-manager mixin. inject first deletes every recipe whose key is in the mod's namespace,
 * then reads the result and ingredients of each recipe of the two handled types.
 * classifyIngredient sorts each ingredient into iron, gold or copper blocks, ingots or nuggets,
 * and the totals become a nugget value per output item. The highest value seen for each output
 * item is kept in a local map. For each map entry, existing smelting recipes for that item are
 * removed and one new smelting recipe returning the nuggets is appended. The class holds no state
 * between calls; all work happens on the passed list and a local map.
 */
package com.example.mcsimplecycle;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_1874;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_7709;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8786;

/**
 * Analyses the crafting recipes in a recipe list and injects smelting recipes
 * that turn crafted items back into nuggets of the dominant metal used in
 * their crafting.
 */
public final class RecyclingManager {

    private RecyclingManager() {}

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------

    private static final class_2960 TAG_IRON_INGOTS =
            class_2960.method_60655("c", "iron_ingots");
    /**
     * Tag ids are compared by plain equality in classifyIngredient, so an ingredient built on any
     * other tag counts as NONE even if that tag holds metal items.
     */
    private static final class_2960 TAG_GOLD_INGOTS =
            class_2960.method_60655("c", "gold_ingots");
    private static final class_2960 TAG_COPPER_INGOTS =
            class_2960.method_60655("c", "copper_ingots");

    private static final class_2960 TAG_IRON_NUGGETS =
            class_2960.method_60655("c", "iron_nuggets");
    private static final class_2960 TAG_GOLD_NUGGETS =
            class_2960.method_60655("c", "gold_nuggets");
    private static final class_2960 TAG_COPPER_NUGGETS =
            class_2960.method_60655("c", "copper_nuggets");

    private static final class_2960 TAG_IRON_BLOCKS =
            class_2960.method_60655("c", "iron_blocks");
    private static final class_2960 TAG_GOLD_BLOCKS =
            class_2960.method_60655("c", "gold_blocks");
    private static final class_2960 TAG_COPPER_BLOCKS =
            class_2960.method_60655("c", "copper_blocks");

    /**
     * These tool-material tags map to ingots of their metal, so a recipe using one is valued
     * exactly like a recipe using the matching ingot tag.
     */
    private static final class_2960 TAG_IRON_TOOL_MATERIALS =
            class_2960.method_60655("minecraft", "iron_tool_materials");
    private static final class_2960 TAG_GOLD_TOOL_MATERIALS =
            class_2960.method_60655("minecraft", "gold_tool_materials");

    // Metal items themselves are never turned into recycling recipes
    private static final Set<class_1792> METAL_ITEMS = Set.of(
            class_1802.field_8620, class_1802.field_8695, class_1802.field_27022,
            class_1802.field_8675, class_1802.field_8397, class_1802.field_61349,
            class_1802.field_8773, class_1802.field_8494, class_1802.field_27071
    );

    // -------------------------------------------------------------------------
    // Value of each metal form, in returned nuggets
    // -------------------------------------------------------------------------

    private static final int NUGGETS_PER_BLOCK   = 18;
    /**
     * With 2 per ingot and 18 per block, a block is worth nine ingots at the same rate.
     */
    private static final int NUGGETS_PER_INGOT   = 2;
    private static final int NUGGETS_PER_5NUGS   = 1;

    // -------------------------------------------------------------------------
    // Nested helpers
    // -------------------------------------------------------------------------

    private enum Metal {
        /**
         * Metal and form of one ingredient slot, as decided by classifyIngredient; inject counts
         * slots per value.
         */
        IRON_INGOT, GOLD_INGOT, COPPER_INGOT,
        IRON_NUGGET, GOLD_NUGGET, COPPER_NUGGET,
        IRON_BLOCK, GOLD_BLOCK, COPPER_BLOCK,
        /**
         * Returned for ingredients that are not one of the listed metals or tags; such slots add
         * nothing to a recipe's value.
         */
        NONE
    }

    /**
     * Nugget item and per-item nugget count chosen for one output item; inject keeps one per
     * output item in its map.
     */
    private record Candidate(class_1792 nuggetItem, int count) {}

    // -------------------------------------------------------------------------
    // Identification
    // -------------------------------------------------------------------------

    private static Metal classifyIngredient(class_1856 ingredient) {
        // A tag-backed ingredient is decided by its tag id alone and never looks at the items
        // inside the tag; otherwise the listed items are checked.
        var entries = ingredient.field_9019;
        var tagKey = entries.method_45925();
        if (tagKey.isPresent()) {
            class_2960 id = tagKey.get().comp_327();
            if (id.equals(TAG_IRON_INGOTS)) return Metal.IRON_INGOT;
            if (id.equals(TAG_GOLD_INGOTS)) return Metal.GOLD_INGOT;
            if (id.equals(TAG_COPPER_INGOTS)) return Metal.COPPER_INGOT;
            if (id.equals(TAG_IRON_NUGGETS)) return Metal.IRON_NUGGET;
            if (id.equals(TAG_GOLD_NUGGETS)) return Metal.GOLD_NUGGET;
            if (id.equals(TAG_COPPER_NUGGETS)) return Metal.COPPER_NUGGET;
            if (id.equals(TAG_IRON_BLOCKS)) return Metal.IRON_BLOCK;
            if (id.equals(TAG_GOLD_BLOCKS)) return Metal.GOLD_BLOCK;
            if (id.equals(TAG_COPPER_BLOCKS)) return Metal.COPPER_BLOCK;
            if (id.equals(TAG_IRON_TOOL_MATERIALS)) return Metal.IRON_INGOT;
            if (id.equals(TAG_GOLD_TOOL_MATERIALS)) return Metal.GOLD_INGOT;
            return Metal.NONE;
        }

        // The first listed item that is any metal item decides, so an ingredient listing a gold
        // nugget before an iron ingot counts as GOLD_NUGGET.
        for (var entry : entries) {
            class_1792 item = entry.comp_349();
            if (item == class_1802.field_8620) return Metal.IRON_INGOT;
            if (item == class_1802.field_8695) return Metal.GOLD_INGOT;
            if (item == class_1802.field_27022) return Metal.COPPER_INGOT;
            if (item == class_1802.field_8675) return Metal.IRON_NUGGET;
            if (item == class_1802.field_8397) return Metal.GOLD_NUGGET;
            if (item == class_1802.field_61349) return Metal.COPPER_NUGGET;
            if (item == class_1802.field_8773) return Metal.IRON_BLOCK;
            if (item == class_1802.field_8494) return Metal.GOLD_BLOCK;
            if (item == class_1802.field_27071) return Metal.COPPER_BLOCK;
        }
        // Reached for an empty item list or one with no metal item.
        return Metal.NONE;
    }

    // -------------------------------------------------------------------------
    // In-place injection — called by RecipeManagerMixin during recipe apply.
    // -------------------------------------------------------------------------

    public static void inject(List<class_8786<?>> recipes) {
        // Clears recipes added by an earlier call, recognized by the mod id as their key
        // namespace, so repeated applies do not stack copies.
        recipes.removeIf(r -> r.comp_1932().method_29177().method_12836().equals(McSimpleCycle.MOD_ID));

        // Keyed by output item, because several recipes can craft the same item and only one
        // recycling recipe per item is made.
        var best = new HashMap<class_1792, Candidate>();

        for (var entry : recipes) {
            class_1799 result;
            List<class_1856> ingredients;

            // Only these two recipe types are read; for the first, empty slots are filtered out of
            // its optional ingredient list, and any other recipe type is skipped.
            if (entry.comp_1933() instanceof class_1869 sr) {
                result = sr.field_9053;
                ingredients = sr.method_61693().stream()
                        .filter(Optional::isPresent).map(Optional::get).toList();
            } else if (entry.comp_1933() instanceof class_1867 sl) {
                result = sl.field_9050;
                ingredients = sl.field_9047;
            } else {
                continue;
            }

            if (result.method_7960()) continue;
            class_1792 outputItem = result.method_7909();
            int outputCount = result.method_7947();
            // Skipping metal outputs keeps recipes such as nuggets from an ingot from becoming
            // smelting loops back into nuggets.
            if (METAL_ITEMS.contains(outputItem)) continue;

            // Each counter counts ingredient slots, not stack sizes; the unprefixed counters hold
            // iron, as the switch below shows.
            int blocks = 0, ingots = 0, nuggets = 0;
            int gBlocks = 0, gIngots = 0, gNuggets = 0;
            int cBlocks = 0, cIngots = 0, cNuggets = 0;

            for (class_1856 ingredient : ingredients) {
                switch (classifyIngredient(ingredient)) {
                    case IRON_BLOCK -> blocks++;
                    case GOLD_BLOCK -> gBlocks++;
                    case COPPER_BLOCK -> cBlocks++;
                    case IRON_INGOT -> ingots++;
                    case GOLD_INGOT -> gIngots++;
                    case COPPER_INGOT -> cIngots++;
                    case IRON_NUGGET -> nuggets++;
                    case GOLD_NUGGET -> gNuggets++;
                    case COPPER_NUGGET -> cNuggets++;
                    default -> {}
                }
            }

            // Every started group of five nuggets counts as one returned nugget
            int ironWealth   = blocks * NUGGETS_PER_BLOCK + ingots * NUGGETS_PER_INGOT
                    + ceilDiv(nuggets, 5);
            int goldWealth   = gBlocks * NUGGETS_PER_BLOCK + gIngots * NUGGETS_PER_INGOT
                    + ceilDiv(gNuggets, 5);
            int copperWealth = cBlocks * NUGGETS_PER_BLOCK + cIngots * NUGGETS_PER_INGOT
                    + ceilDiv(cNuggets, 5);

            // Recipes with no metal value are skipped. Example: three iron ingots plus sticks give
            // ironWealth 3 * 2 = 6, and seven iron nuggets would add ceilDiv(7, 5) = 2.
            if (ironWealth == 0 && goldWealth == 0 && copperWealth == 0) continue;

            class_1792 nuggetItem;
            int wealth;
            // Only the single highest-valued metal is returned and the others are dropped; ties go
            // to iron first, then gold, so equal iron and copper values yield iron nuggets.
            if (ironWealth >= goldWealth && ironWealth >= copperWealth) {
                nuggetItem = class_1802.field_8675;
                wealth = ironWealth;
            } else if (goldWealth >= copperWealth) {
                nuggetItem = class_1802.field_8397;
                wealth = goldWealth;
            } else {
                nuggetItem = class_1802.field_61349;
                wealth = copperWealth;
            }

            // The value is shared across the recipe's output count and rounded up. Example: a
            // value of 6 with 3 results gives 2 nuggets each; with 4 results ceilDiv(6, 4) = 2 as
            // well.
            int nuggetCount = ceilDiv(wealth, outputCount);
            // ceilDiv gives 0 only for a non-positive value, and such a candidate is not stored.
            if (nuggetCount < 1) continue;

            // For an item crafted by several recipes the larger nugget count wins; on equal counts
            // the candidate seen first stays.
            best.merge(outputItem, new Candidate(nuggetItem, nuggetCount),
                    (a, b) -> b.count() > a.count() ? b : a);
        }

        int count = 0;
        for (var e : best.entrySet()) {
            class_1792 inputItem = e.getKey();
            class_1792 nuggetItem = e.getValue().nuggetItem();
            int nuggetCount = e.getValue().count();

            // Drop existing smelting recipes for the same input so ours is the only one
            recipes.removeIf(r -> {
                // A recipe is removed only when it has the smelting type and is also class_1874
                // with an input that accepts a one-item stack of the input item. This runs before
                // the new recipe is appended, so it never removes the recipe this iteration adds,
                // and it rescans the whole list once per map entry.
                if (r.comp_1933().method_17716() == class_3956.field_17546) {
                    if (r.comp_1933() instanceof class_1874 cr
                            && cr.method_64720().method_8093(new class_1799(inputItem))) {
                        return true;
                    }
                }
                return false;
            });

            // The id is recycle/ and the item's path, led by its namespace unless that is minecraft (a:b
            // gives recycle/a/b), which the removal at the start matches on the next apply.
            var itemId = class_7923.field_41178.method_10221(inputItem);
            // Example: an item with the id minecraft:x gets the path recycle/x.
            String path = "recycle/" + (itemId.method_12836().equals("minecraft") ? ""
                    : itemId.method_12836() + "/") + itemId.method_12832();
            // Placing the id in the mod namespace is what lets the removal at the top of inject
            // find it again.
            class_2960 id = class_2960.method_60655(McSimpleCycle.MOD_ID, path);
            class_5321<class_1860<?>> recipeKey = class_5321.method_29179(
                    class_7924.field_52178, id);
            // The ingredient accepts only the input item and the result is the chosen nugget
            // stack; the group is empty, and the category and the two trailing numbers are the
            // same for every generated recipe.
            var recipe = new class_3861(
                    "",
                    class_7709.field_40244,
                    class_1856.method_8091(new class_1935[] {inputItem}),
                    new class_1799(nuggetItem, nuggetCount),
                    0.1f,
                    200
            );

            // Appended at the end of the passed list, which the caller turns back into the
            // manager's recipe set.
            recipes.add(new class_8786<class_1860<?>>(recipeKey, recipe));
            count++;
        }

        // The count covers only recipes added in this call, one per map entry.
        McSimpleCycle.LOGGER.info("[McSimpleCycle] Injected {} recycling smelting recipe(s).", count);
    }

    /**
     * Rounds a / b up for positive a, as in ceilDiv(7, 5) = 2, and returns 0 for zero or negative
     * a. b must be positive: with a positive a and a zero b, the division throws
     * ArithmeticException.
     */
    private static int ceilDiv(int a, int b) {
        return a <= 0 ? 0 : (a + b - 1) / b;
    }
}
