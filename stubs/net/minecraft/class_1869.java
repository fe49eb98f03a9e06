// Stand-in for the game's class_1869, a shaped crafting recipe.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1869 implements class_1860<Object> {

    public final class_1799 field_9053;
    /**
     * A flat list of slots with no width or height; the game's shaped recipe keeps its pattern's
     * width and height.
     */
    private final List<Optional<class_1856>> grid;

    public class_1869(List<Optional<class_1856>> grid, class_1799 result) {
        this.grid = grid;
        this.field_9053 = result;
    }

    public List<Optional<class_1856>> method_61693() {
        return grid;
    }

    @Override
    public class_3956 method_17716() {
        return class_3956.CRAFTING;
    }
}
