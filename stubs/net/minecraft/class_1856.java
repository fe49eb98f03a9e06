// Stand-in for the game's class_1856, a recipe ingredient: a list of items, or an item tag with its members.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class class_1856 {

    public final Entries field_9019;

    private class_1856(Optional<TagKey> tag, class_1935... items) {
        field_9019 = new Entries(tag, Arrays.stream(items).map(item -> new Entry((class_1792) item)).toList());
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Optional.empty(), items);
    }

    /**
     * The caller passes in the tag's members here; in the game, a tag ingredient takes its items
     * from the loaded tag.
     */
    public static class_1856 ofTag(String namespace, String path, class_1935... members) {
        return new class_1856(Optional.of(new TagKey(class_2960.method_60655(namespace, path))), members);
    }

    public boolean method_8093(class_1799 stack) {
        return field_9019.entries.stream().anyMatch(entry -> entry.comp_349 == stack.method_7909());
    }

    public record Entry(class_1792 comp_349) {}

    public record TagKey(class_2960 comp_327) {}

    public record Entries(Optional<TagKey> method_45925, List<Entry> entries) implements Iterable<Entry> {

        @Override
        public Iterator<Entry> iterator() {
            return entries.iterator();
        }
    }
}
