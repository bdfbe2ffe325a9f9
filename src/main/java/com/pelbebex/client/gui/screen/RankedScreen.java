/*
 * Base screen that remembers its parent and returns to it from method_25419. It keeps the matrices
 * and mouse position of the latest method_25394 call, so setTooltip works from code that lacks
 * them. It also centres text by moving x left by half the text's width.
 */
package com.pelbebex.client.gui.screen;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_327;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class RankedScreen extends class_437 {
    private final class_437 parent;
    /**
     * Starts as a fresh instance, so a setTooltip call before the first method_25394 still has
     * matrices to pass.
     */
    private class_4587 frameMatrices = new class_4587();
    private int mouseX, mouseY;

    public RankedScreen(class_437 parent, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    public class_437 getParent() { return parent; }

    /**
     * When field_22787 is null, nothing is opened and the call is silently ignored.
     */
    public void openScreen(class_437 screen) { if (this.field_22787 != null) this.field_22787.method_1507(screen); }

    @Override
    public void method_25419() { openScreen(parent); }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.frameMatrices = matrices;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    /**
     * Shows the tooltip at the mouse for the frame being rendered.
     */
    public void setTooltip(class_2561 text) { this.method_25424(frameMatrices, text, mouseX, mouseY); }

    public void renderLoadingText(class_4587 matrices, int x, int y) { drawCenteredTextWithShadow(matrices, this.field_22793, new class_2588("projectelo.text.loading"), x, y, 0xAAAAAA); }

    /**
     * The width is halved as a float, so a 25-wide text at x 100 starts at 87.5 instead of being
     * rounded.
     */
    public void drawCenteredTextWithShadow(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { textRenderer.method_27528(matrices, text, x - textRenderer.method_27525(text) / 2f, y, color); }
}
