/*
 * Mixes GenerationShutdownOwner into class_1132: ranked$shutdown calls method_3747(false) on this
 * object, cast through Object because the mixin class does not extend class_1132.
 */
package com.pelbebex.client.mixin.vanillafix;

import com.pelbebex.client.vanillafix.GenerationShutdownOwner;

import net.minecraft.class_1132;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1132.class)
public abstract class MixinIntegratedServer implements GenerationShutdownOwner {
    @Override
    public void ranked$shutdown() {
        ((class_1132) (Object) this).method_3747(false);
    }
}
