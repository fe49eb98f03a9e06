// Stand-in for the game's class_7709, the cooking book categories: only the one the mod uses.
package net.minecraft;

public enum class_7709 {
    field_40244
}
