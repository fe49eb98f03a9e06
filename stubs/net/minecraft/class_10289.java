// Stand-in for the game's class_10289, a prepared recipe set.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public record class_10289(Collection<class_8786<?>> method_64695) {

    public static class_10289 method_64700(Iterable<class_8786<?>> recipes) {
        List<class_8786<?>> list = new ArrayList<>();
        recipes.forEach(list::add);
        return new class_10289(list);
    }
}
