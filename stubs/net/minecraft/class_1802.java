// Stand-in for the game's class_1802, its items: only the metal items the mod names.
package net.minecraft;

/**
 * Holds only nine metal items, each registered when the class loads; the game's item class
 * declares every item.
 */
public final class class_1802 {

    public static final class_1792 field_8620 = class_7923.item("iron_ingot");
    public static final class_1792 field_8695 = class_7923.item("gold_ingot");
    public static final class_1792 field_27022 = class_7923.item("copper_ingot");
    public static final class_1792 field_8675 = class_7923.item("iron_nugget");
    public static final class_1792 field_8397 = class_7923.item("gold_nugget");
    public static final class_1792 field_61349 = class_7923.item("copper_nugget");
    public static final class_1792 field_8773 = class_7923.item("iron_block");
    public static final class_1792 field_8494 = class_7923.item("gold_block");
    public static final class_1792 field_27071 = class_7923.item("copper_block");
}
