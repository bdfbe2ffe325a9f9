/*
 * Asks for confirmation before leaving a match. It places two 100-wide buttons side by side, 40
 * pixels below the centre: the left runs the caller's leaveAction and the right calls
 * method_25419, which returns to the parent. The title is drawn last, 50 pixels above the centre.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.gui.screen.RankedScreen;

import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

public class LeaveMatchConfirmScreen extends RankedScreen {
    private final Runnable leaveAction;

    public LeaveMatchConfirmScreen(class_437 parent, Runnable leaveAction) {
        super(parent, new class_2588("projectelo.text.confirm_leave_match"));
        this.leaveAction = leaveAction;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The offsets -102 and +2 leave a 4-pixel gap around the middle: for width 400 the buttons
        // span 98 to 198 and 202 to 302.
        this.method_25411(new class_4185(this.field_22789 / 2 - 102, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24336, button -> leaveAction.run()));
        this.method_25411(new class_4185(this.field_22789 / 2 + 2, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24337, button -> method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
    }
}
