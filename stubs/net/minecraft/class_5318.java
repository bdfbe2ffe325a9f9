// Stand-in for Minecraft 1.16.1's RegistryTracker (class_5318).
package net.minecraft;

public class class_5318 {
    public static class_5318 method_29117() { return new class_5318(); }
}
