/*
 * Adds a netherSeed field to class_31 and fills it at the end of the constructor that takes
 * class_1940 and class_5285. Injecting at TAIL means the original constructor has finished before
 * the value is chosen. The value is then fixed for the object's life, so changing
 * SeedSeparator.SEED later does not affect an existing instance.
 */
package com.pelbebex.client.standardrng.mixin;

import com.pelbebex.client.standardrng.SeedSeparateHelper;
import com.pelbebex.client.standardrng.SeedSeparator;

import net.minecraft.class_1940;
import net.minecraft.class_31;
import net.minecraft.class_5285;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_31.class)
public class MixinLevelProperties implements SeedSeparateHelper {
    @Unique private long netherSeed;

    /**
     * The nether seed is the separated one when a world is being made with it, else the world's own seed.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1940;Lnet/minecraft/class_5285;)V", at = @At("TAIL"))
    private void onInit(class_1940 levelInfo, class_5285 generatorOptions, CallbackInfo ci) { this.netherSeed = SeedSeparator.SEED != null ? SeedSeparator.SEED[1] : generatorOptions.method_28028(); }

    @Override
    public long ss$getNetherSeed() {
        return this.netherSeed;
    }
}
