/*
 * Confirmation screen for resetting the world during an online match or a practice race. Init adds
 * two buttons side by side below the centre. The confirm button acts on whichever of the online
 * match and the current race is present. The cancel button closes the screen. Render draws the
 * background, then the inherited widgets, then the title centred 50 pixels above the middle.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.category.RunCategories;

import java.io.IOException;

import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

public class ResetConfirmScreen extends RankedScreen {

    public ResetConfirmScreen(class_437 parent) {
        super(parent, new class_2588("projectelo.text.confirm_reset_world"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_25411(new class_4185(this.field_22789 / 2 - 102, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24336, button -> {

            PelbeBexClient.getOnlineMatch().ifPresent(onlineMatch-> {
                // Returns without doing anything while the match blocks behaviours or is not
                // playing, so the timer is never restarted outside a live match.
                if (onlineMatch.shouldBlockBehaviors() || !onlineMatch.getStatus().isPlaying()) return;

                //Report the reset to the match timeline
                if (field_22787 != null && field_22787.field_1724 != null && onlineMatch.isGameplayInteractable()) {
                    // The reset is reported with the player's position as a trimmed string, and
                    // only when a player exists and gameplay is interactable.
                    SocketInstance.getInstance().emit("p$timeline", "projectelo.timeline.reset", true, field_22787.field_1724.method_24515().method_23854().trim());
                }

                // An IOException from the reset is only printed, so the timer setup below still
                // runs.
                try {
                    ClientUtils.resetWorld();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The timer is put in real-time Any% mode and unpaused, with its start time set to
                // the match start, so elapsed time keeps counting from the match and not from the
                // reset.
                InGameTimer timer = InGameTimer.getInstance();
                timer.setCategory(RunCategories.ANY, false);
                timer.setRTAMode(true);
                timer.setPause(false, "reset world for elo");

                //Set time
                timer.setStartTime(onlineMatch.getStartTime());
            });

            PelbeBexClient.getCurrentRace().ifPresent(race-> {
                // Only a practising race resets here, after which it is marked running; a real
                // race run returns unchanged.
                if (!race.isPracticing()) return;

                try {
                    ClientUtils.resetWorld();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                race.setRunning(true);

            });
        }));
        this.method_25411(new class_4185(this.field_22789 / 2 + 2, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24337, button-> method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
    }
}
