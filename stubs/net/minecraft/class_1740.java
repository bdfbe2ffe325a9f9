// Stand-in for Minecraft 1.16.1's ArmorMaterials (class_1740).
package net.minecraft;

public enum class_1740 {
    field_21977
}
