// Stand-in for Minecraft 1.16.1's GameOptions (class_315).
package net.minecraft;

public class class_315 {
    public boolean field_1880;

    /**
     * Always returns fallbackColor, where the game may give a color from its text background
     * opacity.
     */
    public int method_19344(int fallbackColor) { return fallbackColor; }
}
