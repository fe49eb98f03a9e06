// Stand-in for the game's class_1860, a recipe; T, its input, is unused here.
package net.minecraft;

public interface class_1860<T> {

    class_3956 method_17716();
}
