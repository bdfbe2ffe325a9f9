// Stand-in for Minecraft 1.16.1's GameMode (class_1934).
package net.minecraft;

/**
 * Holds only three modes with no ids or names, while the game's GameMode has more constants and
 * lookup methods.
 */
public enum class_1934 {
    field_9215, field_9220, field_9219
}
