/*
 * The time is read from InGameTimer once, when the object is built, so later timer changes do not
 * alter what is shown. Each method_25394 call draws the background, then super, then the title 20
 * pixels above the centre and the formatted time in yellow at the centre.
 */
package com.pelbebex.client.gui.screen.race;

import com.pelbebex.client.gui.screen.RankedScreen;
import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_4587;

/**
 * Shows the final time of the weekly race attempt that has just completed.
 */
public class RaceResultScreen extends RankedScreen {
    private final long finalTime = InGameTimer.getInstance().getInGameTime();

    public RaceResultScreen() { super(null, new class_2588("projectelo.title.race_result")); }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFFFFF);
        drawCenteredTextWithShadow(matrices, this.field_22793, new class_2585(InGameTimerUtils.timeToStringFormat(finalTime)), this.field_22789 / 2, this.field_22790 / 2, 0xFFFF55);
    }
}
