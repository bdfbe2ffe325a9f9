// Stand-in for Minecraft 1.16.1's AlwaysSelectedEntryListWidget (class_4280): rows of entries, one selected.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_332 implements class_364 {
    protected final class_310 field_22740;
    protected final int field_22742, field_22743, field_19085, field_19086, field_22741;
    private final List<E> entries = new ArrayList<>();
    private E selected;

    public class_4280(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22740 = client;
        this.field_22742 = width;
        this.field_22743 = height;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_22741 = itemHeight;
    }

    protected void method_25314(Collection<E> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
    }

    public void method_25313(E entry) { this.selected = entry; }
    public E method_25334() { return selected; }
    public class_364 method_25336() { return selected; }

    /**
     * Unlike Minecraft's list, this draws every entry one row apart from the top, unscrolled and
     * unclipped, always at x 0 and never hovered.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            int y = field_19085 + i * field_22741;
            entries.get(i).method_25343(matrices, i, y, 0, field_22742, field_22741 - 4, mouseX, mouseY, false, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks below the bottom edge still reach an entry here, unlike Minecraft's list.
        int index = (int) Math.floor((mouseY - field_19085) / field_22741);
        if (mouseX < 0 || mouseX >= field_22742 || mouseY < field_19085 || index >= entries.size()) return false;
        return entries.get(index).method_25402(mouseX, mouseY, button);
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
