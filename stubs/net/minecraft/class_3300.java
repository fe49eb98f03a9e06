// Stand-in for the game's class_3300, the resource manager; empty here.
package net.minecraft;

public interface class_3300 {}
