// Stand-in for Minecraft 1.16.1's Vector3f (class_1160).
package net.minecraft;

public class class_1160 {
    private final float x, y, z;

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
