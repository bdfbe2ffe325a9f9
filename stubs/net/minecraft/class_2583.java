// Stand-in for Minecraft 1.16.1's Style (class_2583): nothing renders here, so a style keeps nothing.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583();

    /**
     * Each setter ignores its argument and returns this same style, where the game's immutable
     * Style returns a copy with that field changed.
     */
    public class_2583 method_10977(class_124 formatting) { return this; }
    public class_2583 method_10958(class_2558 clickEvent) { return this; }
    public class_2583 method_10949(class_2568 hoverEvent) { return this; }
    public class_2583 method_10975(String insertion) { return this; }
}
