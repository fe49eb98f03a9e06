// Stand-in for the game's class_3861, a smelting recipe.
package net.minecraft;

public class class_3861 extends class_1874 {

    public class_3861(String group, class_7709 category, class_1856 ingredient, class_1799 result,
                      float experience, int cookingTime) {
        super(ingredient, result);
    }

    @Override
    public class_3956 method_17716() {
        return class_3956.field_17546;
    }
}
