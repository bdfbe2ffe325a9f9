// Stand-in for Minecraft 1.16.1's DrawableHelper (class_332): drawing calls draw nothing.
package net.minecraft;

public abstract class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {}
    public static void method_25293(class_4587 matrices, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {}
    /**
     * Minecraft halves the width with integer division, so a width of 15 shifts 7 there but 7.5
     * here.
     */
    public void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) { textRenderer.method_27528(matrices, text, centerX - textRenderer.method_27525(text) / 2f, y, color); }
    public void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { textRenderer.method_27528(matrices, text, x, y, color); }
}
