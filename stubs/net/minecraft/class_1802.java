// Stand-in for Minecraft 1.16.1's Items (class_1802): the items the mod looks for.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_22020 = new class_1792();
    public static final class_1792 field_8367 = new class_1792();
    public static final class_1792 field_8609 = new class_1792();
}
