// Stand-in for the game's class_3956, recipe types.
package net.minecraft;

public final class class_3956 {

    public static final class_3956 CRAFTING = new class_3956();
    public static final class_3956 field_17546 = new class_3956();
}
