// Stand-in for Minecraft 1.16.1's AbstractButtonWidget (class_339).
package net.minecraft;

public abstract class class_339 extends class_332 implements class_364 {
    public int field_22760, field_22761;
    protected int field_22758, field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public boolean method_25405(double mouseX, double mouseY) { return field_22764 && mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759; }
    /**
     * Draws nothing, unlike the game's widget.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {}

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // No click sound plays, unlike the game's widget.
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}
}
