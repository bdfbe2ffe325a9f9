// Stand-in for Minecraft 1.16.1's SingleStateFeatureConfig (class_2963).
package net.minecraft;

public class class_2963 {
    public final class_2680 field_13359;

    public class_2963(class_2680 state) { this.field_13359 = state; }
}
