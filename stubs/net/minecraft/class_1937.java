// Stand-in for Minecraft 1.16.1's World (class_1937).
package net.minecraft;

/**
 * Empty here, while the game's World holds blocks, entities and time.
 */
public abstract class class_1937 {
}
