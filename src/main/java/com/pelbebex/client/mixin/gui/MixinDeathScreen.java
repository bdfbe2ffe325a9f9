/*
 * Changes the class_418 screen during online matches. The handlers method_19809 and method_19808
 * are swapped for confirm screens, init adds a reset-world button, and render relabels and gates
 * buttons each frame. shouldBlockBehaviors and the match flags decide which actions are allowed.
 */
package com.pelbebex.client.mixin.gui;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.match.LeaveMatchConfirmScreen;
import com.pelbebex.client.gui.screen.match.ResetConfirmScreen;
import com.pelbebex.client.info.match.online.MatchFlag;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_339;
import net.minecraft.class_418;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_418.class)
public class MixinDeathScreen extends class_437 {

    /**
     * Checked in render: forfeit and reset stay unusable until this reaches 20.
     */
    @Shadow private int field_2451;
     // isHardcore
    @Shadow @Final private boolean field_18974;

    protected MixinDeathScreen(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_19809", remap = false, at = @At("HEAD"), cancellable = true)
    public void resetConfirm(CallbackInfo ci) {

        // The original handler is replaced by ResetConfirmScreen only when a match exists, it does
        // not block behaviors, and field_18974 is true. In every other case the original runs
        // unchanged.
        if(PelbeBexClient.getOnlineMatch().map(match -> !match.shouldBlockBehaviors()).orElse(false)) {

            if (this.field_18974 && this.field_22787 != null) {

                this.field_22787.method_1507(new ResetConfirmScreen(this));
                ci.cancel();
            }
        }
    }

    @Inject(method = "method_19808", remap = false, at = @At("HEAD"), cancellable = true)
    public void leaveConfirm(CallbackInfo ci) {

        if(PelbeBexClient.getOnlineMatch().map(match -> match.getStatus().isPlaying()).orElse(false)) {

            // While a match isPlaying the original handler is always cancelled, so a click does
            // nothing when behaviors are blocked. The get call relies on the match found just
            // above.
            ci.cancel();
            if (!PelbeBexClient.getOnlineMatch().get().shouldBlockBehaviors()) {
                if (this.field_22787 != null) {
                    // On confirm, the callback calls method_7331 only if field_1724 is non-null at
                    // that moment.
                    this.field_22787.method_1507(new LeaveMatchConfirmScreen(this, () -> {
                        if (this.field_22787.field_1724 != null) {
                            this.field_22787.field_1724.method_7331();
                        }
                    }));
                }
            }
        }
    }

    /**
     * ordinal = 1 places this after the second addButton call in init.
     */
    @Inject(method = "init", at = @At(value = "INVOKE",
        target = "Lnet/minecraft/client/gui/screen/DeathScreen;addButton(Lnet/minecraft/client/gui/widget/AbstractButtonWidget;)Lnet/minecraft/client/gui/widget/AbstractButtonWidget;",
        ordinal = 1, shift = At.Shift.AFTER))
    public void onInit(CallbackInfo ci) {

        // The reset button is added only when field_18974 is false. Its click rechecks
        // shouldBlockBehaviors, because match state can change after the screen is built.
        if(this.field_22787 != null && !this.field_18974 && PelbeBexClient.getOnlineMatch().map(match -> match.getStatus().isPlaying()).orElse(false)) {
            this.method_25411(
                    new class_4185(
                            this.field_22789 / 2 - 100, this.field_22790 / 4 + 120, 200, 20,
                            new class_2588("projectelo.button.reset_world"),
                            (buttonWidget) ->
                                { if(PelbeBexClient.getOnlineMatch().map(match -> !match.shouldBlockBehaviors()).orElse(false))
                                    this.field_22787.method_1507(new ResetConfirmScreen(this)); }
                                )
            );
        }
    }


    @Inject(method = "render", at = @At("HEAD"))
    public void onRender(class_4587 matrices, int mouseX, int mouseY, float delta, CallbackInfo ci) {

        if (!PelbeBexClient.getOnlineMatch().map(match -> match.getStatus().isPlaying()).orElse(false)) return;

        for (class_339 button : this.field_22791) {

            // Labels are compared as resolved strings. Also matching the forfeit label keeps this
            // button found on later frames, after the first frame has relabeled it.
            if (button.method_25369().getString().equals(new class_2588("deathScreen.titleScreen").getString())
                    || button.method_25369().getString().equals(new class_2588("projectelo.button.forfeit_match").getString())) {
                button.method_25355(new class_2588("projectelo.button.forfeit_match"));
                // At field_2451 = 19 the button is off whatever the match state. From 20 it
                // follows shouldBlockBehaviors and DISABLE_FORFEIT.
                button.field_22763 = this.field_2451 >= 20 &&
                        PelbeBexClient.getOnlineMatch().map(match -> !match.shouldBlockBehaviors() && !match.getOption().getFlag().isEnableFlag(MatchFlag.Type.DISABLE_FORFEIT)).orElse(false);
            }

            if (button.method_25369().getString()
                    .equals(new class_2588("deathScreen.spectate").getString())) {
                button.field_22763 = false;
            }

            // Same gate as forfeit, with DISABLE_RESET in place of DISABLE_FORFEIT.
            if (button.method_25369().getString().equals(new class_2588("projectelo.button.reset_world").getString())) {
                button.field_22763 = this.field_2451 >= 20 &&
                        PelbeBexClient.getOnlineMatch().map(match -> !match.shouldBlockBehaviors() && !match.getOption().getFlag().isEnableFlag(MatchFlag.Type.DISABLE_RESET)).orElse(false);
            }
        }
    }


}
