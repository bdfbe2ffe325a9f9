// Stand-in for Minecraft 1.16.1's TextFieldWidget (class_342).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener = text -> {};

    public class_342(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

    /**
     * Any length is kept, where the game cuts text to the field's maximum, 32 by default.
     */
    public void method_1852(String text) {
        this.text = text;
        changedListener.accept(text);
    }

    public String method_1882() { return text; }
}
