/*
 * Hooks the end of the recipe manager's apply step: it copies the applied recipe set into a list,
 * passes it to RecyclingManager.inject, and stores a new set built from the result, so recycling
 * recipes follow every apply.
 */
package com.example.mcsimplecycle.mixin;

import com.example.mcsimplecycle.RecyclingManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10289;
import net.minecraft.class_1863;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1863.class)
public class RecipeManagerMixin {

    @Shadow
    @Mutable
    private class_10289 field_54638;

    @Inject(method = "method_20705(Lnet/minecraft/class_10289;Lnet/minecraft/class_3300;Lnet/minecraft/class_3695;)V",
            at = @At("TAIL"))
    private void mcsimplecycle$onApply(class_10289 preparedRecipes, class_3300 resourceManager,
                                       class_3695 profiler, CallbackInfo callbackInfo) {
        // Copied into an ArrayList because inject removes and adds entries in place.
        List<class_8786<?>> recipes = new ArrayList<>(this.field_54638.method_64695());
        RecyclingManager.inject(recipes);
        this.field_54638 = class_10289.method_64700(recipes);
    }
}
