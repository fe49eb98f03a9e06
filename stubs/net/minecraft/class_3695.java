// Stand-in for the game's class_3695, the profiler; empty here.
package net.minecraft;

public interface class_3695 {}
