// Stand-in for Minecraft 1.16.1's AnimalEntity (class_1429).
package net.minecraft;

public abstract class class_1429 extends class_1297 {
    private boolean baby;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
    public boolean method_6109() { return baby; }
    /**
     * Minecraft stores this as a breeding age of -24000 or 0; this stub keeps a plain flag.
     */
    public void method_7217(boolean baby) { this.baby = baby; }
}
