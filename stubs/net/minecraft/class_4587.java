// Stand-in for Minecraft 1.16.1's MatrixStack (class_4587): a stack of scales.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /**
     * Holds only scale factors, not Minecraft's full matrices.
     */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new float[]{1, 1, 1});
    }

    public void method_22903() { stack.addLast(stack.getLast().clone()); }
    public void method_22909() { stack.removeLast(); }

    public void method_22905(float x, float y, float z) {
        float[] scale = stack.getLast();
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }
}
