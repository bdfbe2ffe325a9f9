// Stand-in for Minecraft 1.16.1's BlockState (class_2680).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }
}
