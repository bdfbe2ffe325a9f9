// Stand-in for Minecraft 1.16.1's HoglinEntity (class_4760): one in five spawns as a baby.
package net.minecraft;

public class class_4760 extends class_1429 {
    public class_4760(class_1299<? extends class_4760> type, class_1937 world) { super(type, world); }
    public void method_5943(class_1937 world, class_3730 spawnReason) { if (this.field_5974.nextFloat() < 0.2F) this.method_7217(true); }
}
