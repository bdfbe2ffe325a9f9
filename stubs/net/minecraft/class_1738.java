// Stand-in for Minecraft 1.16.1's ArmorItem (class_1738).
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1740 material;

    public class_1738(class_1740 material) { this.material = material; }
    public class_1740 method_7686() { return material; }
}
