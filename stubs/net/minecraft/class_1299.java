// Stand-in for Minecraft 1.16.1's EntityType (class_1299).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_4760> field_21973 = new class_1299<>();
}
