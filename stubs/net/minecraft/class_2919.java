// Stand-in for Minecraft 1.16.1's ChunkRandom (class_2919): Minecraft's population seeding.
package net.minecraft;

import java.util.Random;

public class class_2919 extends Random {
    public long method_12661(long worldSeed, int blockX, int blockZ) {
        setSeed(worldSeed);
        long a = nextLong() | 1L;
        long b = nextLong() | 1L;
        long seed = (long) blockX * a + (long) blockZ * b ^ worldSeed;
        setSeed(seed);
        return seed;
    }
}
