/*
 * Injects at the head of class_3928's method_25394 and adds one to WorldPreview.previews on each
 * call, so a test can tell from the counter whether this handler ran during a render.
 */
package me.voidxwalker.worldpreview.mixin.client.render;

import me.voidxwalker.worldpreview.WorldPreview;
import net.minecraft.class_3928;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The peer mod's preview handler that WorldPreviewPrevent cancels. */
@Mixin(class_3928.class)
public class LevelLoadingScreenMixin {
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void renderWorldPreview(CallbackInfo ci) { WorldPreview.previews++; }
}
