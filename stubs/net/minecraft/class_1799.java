// Stand-in for the game's class_1799, an item stack.
package net.minecraft;

public record class_1799(class_1792 method_7909, int method_7947) {

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public boolean method_7960() {
        return method_7909 == null || method_7947 <= 0;
    }
}
