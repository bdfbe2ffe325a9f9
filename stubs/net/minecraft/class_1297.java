// Stand-in for Minecraft 1.16.1's Entity (class_1297): its block position and random.
package net.minecraft;

import java.util.Random;

public abstract class class_1297 {
    protected final Random field_5974 = new Random();
    private class_2338 blockPos = new class_2338(0, 0, 0);

    protected class_1297(class_1299<?> type, class_1937 world) {}
    public class_2338 method_24515() { return blockPos; }
    public void method_5814(double x, double y, double z) { this.blockPos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
