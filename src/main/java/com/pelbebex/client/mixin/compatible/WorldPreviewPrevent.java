/*
 * Blocks world-preview rendering on class_3928 while an online match is playing or the current
 * weekly race is playing. Both injections re-test that condition on every call.
 */
package com.pelbebex.client.mixin.compatible;

import com.bawnorton.mixinsquared.TargetHandler;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.info.race.WeeklyRace;
import com.pelbebex.client.utils.CompatibleWorker;

import net.minecraft.class_3928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_3928.class}, priority = 995)
public class WorldPreviewPrevent {
    // This does not cancel render itself; it only calls CompatibleWorker.worldPreviewRenderCancel.
    @Inject(method = "render", at = @At("HEAD"))
    public void disableRender(CallbackInfo ci){
        if(PelbeBexClient.getOnlineMatch().map(match -> match.getStatus().isPlaying()).orElse(false) ||
                PelbeBexClient.getCurrentRace().map(WeeklyRace::isPlaying).orElse(false))
            CompatibleWorker.worldPreviewRenderCancel();
    }
    // Hooks a handler that another mixin adds to this class. require = 0 lets loading continue
    // when that mixin is absent, and the cancel skips only that handler.
    @TargetHandler(
        mixin = "me.voidxwalker.worldpreview.mixin.client.render.LevelLoadingScreenMixin",
        name = "renderWorldPreview"
    )
    @Inject(
        method = "@MixinSquared:Handler",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    public void disableWPRender(CallbackInfo ci){
        if(PelbeBexClient.getOnlineMatch().map(match -> match.getStatus().isPlaying()).orElse(false) ||
                PelbeBexClient.getCurrentRace().map(WeeklyRace::isPlaying).orElse(false))
            ci.cancel();
    }
}
