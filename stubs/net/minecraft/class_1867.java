// Stand-in for the game's class_1867, a shapeless crafting recipe.
package net.minecraft;

import java.util.List;

/**
 * Keeps only the ingredients and the result; the game's shapeless recipe also has a group and a
 * crafting category.
 */
public class class_1867 implements class_1860<Object> {

    public final class_1799 field_9050;
    public final List<class_1856> field_9047;

    public class_1867(List<class_1856> ingredients, class_1799 result) {
        this.field_9047 = ingredients;
        this.field_9050 = result;
    }

    @Override
    public class_3956 method_17716() {
        return class_3956.CRAFTING;
    }
}
