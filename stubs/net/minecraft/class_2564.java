// Stand-in for Minecraft 1.16.1's Texts (class_2564).
package net.minecraft;

public class class_2564 {
    /**
     * Builds the brackets from literal text, where the game uses the chat.square_brackets
     * translation.
     */
    public static class_5250 method_10885(class_2561 text) { return new class_2585("[").method_10852(text).method_27693("]"); }
}
