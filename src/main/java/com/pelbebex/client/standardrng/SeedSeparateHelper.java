/*
 * Exposes a separately kept nether seed through a single getter.
 */
package com.pelbebex.client.standardrng;

/**
 * Implemented by the level properties through MixinLevelProperties.
 */
public interface SeedSeparateHelper {
    long ss$getNetherSeed();
}
