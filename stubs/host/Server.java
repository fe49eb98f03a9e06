// Stand-in for the game's server: applies its recipes at start and on each "reload" typed, then prints its
// smelting recipes; "stop" or the end of input stops it.
package host;

import static net.minecraft.class_7923.item;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;

import net.minecraft.*;

public final class Server {

    public static void main(String[] args) throws IOException {
        var manager = new class_1863();
        var console = new BufferedReader(new InputStreamReader(System.in));
        String line = "reload";
        do {
            if (line.equals("reload")) {
                // Recipes go straight to the manager's apply with no resource manager or profiler,
                // whereas the game reads them from data packs.
                manager.method_20705(class_10289.method_64700(recipes()), null, null);
                // The game's server prints no recipes; this one prints the smelting lines after
                // each apply, and the test compares them.
                smeltingLines(manager.values()).forEach(System.out::println);
            }
        } while ((line = console.readLine()) != null && !line.equals("stop"));
    }

    /** The smelting recipes, sorted, a line each: "id: accepted items -> count result". */
    public static List<String> smeltingLines(Collection<class_8786<?>> recipes) {
        var lines = new ArrayList<String>();
        for (var entry : recipes) {
            if (entry.comp_1933() instanceof class_1874 recipe) {
                var accepted = new StringJoiner(", ");
                recipe.method_64720().field_9019.forEach(e -> accepted.add(id(e.comp_349())));
                lines.add(entry.comp_1932().method_29177() + ": " + accepted + " -> "
                        + recipe.result.method_7947() + " " + id(recipe.result.method_7909()));
            }
        }
        lines.sort(null);
        return lines;
    }

    private static List<class_8786<?>> recipes() {
        var ironTool = class_1856.ofTag("minecraft", "iron_tool_materials", class_1802.field_8620);
        var gold = class_1856.ofTag("c", "gold_ingots", class_1802.field_8695);
        var iron = of("iron_ingot");
        var nugget = of("iron_nugget");
        var copper = of("copper_ingot");
        return List.of(
                shaped("iron_sword", 1, null, ironTool, null, null, ironTool, null, null, of("stick"), null),
                shaped("bucket", 1, iron, iron, iron),
                shaped("iron_bars", 16, iron, iron, iron, iron, iron, iron),
                shaped("lantern", 1, nugget, nugget, nugget, nugget, of("torch"), nugget, nugget, nugget, nugget),
                shaped("clock", 1, gold, gold, of("redstone"), gold, gold),
                shaped("lightning_rod", 1, copper, copper, copper),
                entry("iron_ingot_from_nuggets",
                        new class_1867(Collections.nCopies(9, nugget), new class_1799(item("iron_ingot")))),
                smelting("iron_nugget_from_smelting", of("iron_sword", "iron_pickaxe"), "iron_nugget"),
                smelting("iron_ingot", of("raw_iron"), "iron_ingot"));
    }

    public static class_1856 of(String... items) {
        return class_1856.method_8091(Arrays.stream(items).map(class_7923::item).toArray(class_1792[]::new));
    }

    /** The shaped recipe minecraft:name making count minecraft:name; a null slot is empty. */
    public static class_8786<?> shaped(String name, int count, class_1856... slots) {
        return entry(name, new class_1869(Arrays.stream(slots).map(Optional::ofNullable).toList(),
                new class_1799(item(name), count)));
    }

    /** The smelting recipe minecraft:name making one minecraft:result. */
    public static class_8786<?> smelting(String name, class_1856 ingredient, String result) {
        return entry(name,
                new class_3861("", class_7709.field_40244, ingredient, new class_1799(item(result)), 0.7f, 200));
    }

    private static class_8786<?> entry(String name, class_1860<?> recipe) {
        return new class_8786<>(
                class_5321.method_29179(class_7924.field_52178, class_2960.method_60655("minecraft", name)), recipe);
    }

    private static String id(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }
}
