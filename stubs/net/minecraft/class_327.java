// Stand-in for Minecraft 1.16.1's TextRenderer (class_327): draws nothing, a character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) { return text.getString().length() * 6; }
    public int method_27528(class_4587 matrices, class_2561 text, float x, float y, int color) { return (int) x + method_27525(text); }
    public int method_27517(class_4587 matrices, class_2561 text, float x, float y, int color) { return (int) x + method_27525(text); }
}
