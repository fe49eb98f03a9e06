// Stand-in for the game's class_1935, something that gives an item: here only items themselves.
package net.minecraft;

public interface class_1935 {}
