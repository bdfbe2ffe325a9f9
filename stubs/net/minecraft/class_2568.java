// Stand-in for Minecraft 1.16.1's HoverEvent (class_2568).
package net.minecraft;

public class class_2568 {
    public final class_5247<?> action;
    public final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    public static class class_5247<T> {
        /**
         * Only the text action exists here; the game's HoverEvent.Action also has item and entity
         * actions.
         */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
