// Stand-in for Minecraft 1.16.1's ChunkGenerator (class_2794).
package net.minecraft;

/**
 * Empty and not abstract, while the game's ChunkGenerator is abstract.
 */
public class class_2794 {
}
