// Stand-in for Minecraft 1.16.1's WorldGenerationProgressTracker (class_3953): a new world's generation progress.
package net.minecraft;

public class class_3953 {
}
