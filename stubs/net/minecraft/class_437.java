// Stand-in for Minecraft 1.16.1's Screen (class_437): its buttons and children, no drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_332 implements class_364 {
    protected final class_2561 field_22785;
    protected final List<class_364> field_22786 = new ArrayList<>();
    protected final List<class_339> field_22791 = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) { this.field_22785 = title; }
    public class_2561 method_25440() { return field_22785; }
    public List<? extends class_364> method_25396() { return field_22786; }

    protected <T extends class_339> T method_25411(T button) {
        field_22791.add(button);
        field_22786.add(button);
        return button;
    }

    protected <T extends class_364> T method_25429(T child) {
        field_22786.add(child);
        return child;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        field_22791.clear();
        field_22786.clear();
        method_25426();
    }

    protected void method_25426() {}
    public void method_25393() {}
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { for (class_339 button : field_22791) button.method_25394(matrices, mouseX, mouseY, delta); }
    /**
     * Draws no background here, unlike Minecraft's Screen.
     */
    public void method_25420(class_4587 matrices) {}
    public void method_25424(class_4587 matrices, class_2561 text, int x, int y) {}

    /**
     * Only Escape (256) is handled here; Minecraft's Screen also moves focus on Tab and passes
     * other keys to the focused child.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return false;
        method_25419();
        return true;
    }

    public void method_25419() { field_22787.method_1507(null); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(field_22786)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
