// Stand-in for Minecraft 1.16.1's GeneratorOptions (class_5285): seed, structures and bonus chest.
package net.minecraft;

import java.util.OptionalLong;
import java.util.Random;

public class class_5285 {
    private final long seed;
    /**
     * Keeps only these three values, with no dimensions or chunk generator as Minecraft's options
     * have.
     */
    private final boolean generateStructures, bonusChest;

    private class_5285(long seed, boolean generateStructures, boolean bonusChest) {
        this.seed = seed;
        this.generateStructures = generateStructures;
        this.bonusChest = bonusChest;
    }

    public static class_5285 method_28009() { return new class_5285(new Random().nextLong(), true, false); }
    public class_5285 method_28024(boolean hardcore, OptionalLong seed) { return new class_5285(seed.orElse(this.seed), generateStructures, bonusChest && !hardcore); }
    public long method_28028() { return seed; }
    public boolean method_28029() { return generateStructures; }
    public class_5285 method_28037() { return new class_5285(seed, !generateStructures, bonusChest); }
    public boolean method_28030() { return bonusChest; }
    public class_5285 method_28038() { return new class_5285(seed, generateStructures, !bonusChest); }
}
