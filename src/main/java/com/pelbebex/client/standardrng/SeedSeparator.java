/*
 * A static slot read by MixinLevelProperties, which takes index 1 as the nether seed.
 */
package com.pelbebex.client.standardrng;

/**
 * The overworld and nether seeds of the world being made; null until a world is made.
 */
public class SeedSeparator {
    public static long[] SEED = null;
}
