// Stand-in for the game's class_1874, a cooking recipe.
package net.minecraft;

public abstract class class_1874 implements class_1860<Object> {

    private final class_1856 ingredient;
    public final class_1799 result;

    protected class_1874(class_1856 ingredient, class_1799 result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    public class_1856 method_64720() {
        return ingredient;
    }
}
