// Stand-in for the game's class_5321, a registry key: here only the value's id.
package net.minecraft;

public record class_5321<T>(class_2960 method_29177) {

    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 id) {
        return new class_5321<>(id);
    }
}
