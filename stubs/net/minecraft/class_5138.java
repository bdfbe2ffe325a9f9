// Stand-in for Minecraft 1.16.1's StructureAccessor (class_5138).
package net.minecraft;

public class class_5138 {
}
