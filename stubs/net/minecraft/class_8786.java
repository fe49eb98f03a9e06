// Stand-in for the game's class_8786, a recipe entry: its key and its recipe.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_5321<class_1860<?>> comp_1932, T comp_1933) {}
