// Stand-in for Minecraft 1.16.1's PlayerEntity (class_1657): inventory and experience level.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    public final class_1661 field_7514 = new class_1661();
    public int field_7520;

    protected class_1657(class_1937 world) { super(null, world); }
}
