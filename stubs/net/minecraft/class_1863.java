// Stand-in for the game's class_1863, the recipe manager: apply stores a prepared recipe set.
package net.minecraft;

import java.util.Collection;

public class class_1863 {

    private class_10289 field_54638;

    public void method_20705(class_10289 prepared, class_3300 resourceManager, class_3695 profiler) {
        this.field_54638 = prepared;
    }

    public Collection<class_8786<?>> values() {
        return field_54638.method_64695();
    }
}
