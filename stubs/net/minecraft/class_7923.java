// Stand-in for the game's class_7923, its built-in registries: only the item registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {

    public static final ItemRegistry field_41178 = new ItemRegistry();

    /** The item with the id path (minecraft: if it names none), registered on first use. */
    public static class_1792 item(String path) {
        int colon = path.indexOf(':');
        return field_41178.items.computeIfAbsent(class_2960.method_60655(
                colon < 0 ? "minecraft" : path.substring(0, colon), path.substring(colon + 1)), class_1792::new);
    }

    public static final class ItemRegistry {

        private final Map<class_2960, class_1792> items = new HashMap<>();

        public class_2960 method_10221(class_1792 item) {
            return item.id;
        }
    }
}
