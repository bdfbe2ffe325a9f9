// Stand-in for Minecraft 1.16.1's Element (class_364).
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
}
