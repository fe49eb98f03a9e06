// Stand-in for the game's class_7924, the registry keys: only the recipe registry's.
package net.minecraft;

public final class class_7924 {

    public static final class_5321<?> field_52178 = new class_5321<>(class_2960.method_60655("minecraft", "recipe"));
}
