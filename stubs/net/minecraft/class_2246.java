// Stand-in for Minecraft 1.16.1's Blocks (class_2246).
package net.minecraft;

public class class_2246 {
    /**
     * This is the only block here, unlike the game's Blocks.
     */
    public static final class_2248 field_10164 = new class_2248();
}
