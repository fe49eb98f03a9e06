// Stand-in for the game's class_1792, an item, made by the item registry, class_7923.
package net.minecraft;

public class class_1792 implements class_1935 {

    final class_2960 id;

    class_1792(class_2960 id) {
        this.id = id;
    }
}
