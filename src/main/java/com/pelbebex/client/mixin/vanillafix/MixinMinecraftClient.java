/*
 * Mixes WorldLeaveWorker into class_310, reaching its private final field_17405 through @Shadow so
 * that its contents can be cleared.
 */
package com.pelbebex.client.mixin.vanillafix;

import com.pelbebex.client.vanillafix.WorldLeaveWorker;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_310;
import net.minecraft.class_3953;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_310.class)
public class MixinMinecraftClient implements WorldLeaveWorker {
    @Shadow @Final private AtomicReference<class_3953> field_17405;

    /**
     * Drops the last world's generation progress, so the next world's loading starts from nothing.
     */
    @Override
    public void ranked$resetWorldCache() {
        this.field_17405.set(null);
    }
}
