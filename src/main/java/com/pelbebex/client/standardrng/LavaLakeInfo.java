/*
 * An immutable set of parameters for a lava lake: a centre position, a number of generation tries,
 * a lake radius, separate x and z radii, and whether to check for a village. Every value is fixed
 * at construction and read back through getters, with no range checks here.
 */
package com.pelbebex.client.standardrng;

import net.minecraft.class_2338;

public class LavaLakeInfo {
    private final class_2338 centerPos;
    private final int generateTries;
    private final int lakeRadius;
    private final int xRadius;
    private final int zRadius;
    private final boolean checkVillage;

    public LavaLakeInfo(class_2338 centerPos, int generateTries, int lakeRadius, int xRadius, int zRadius, boolean checkVillage) {
        this.centerPos = centerPos;
        this.generateTries = generateTries;
        this.lakeRadius = lakeRadius;
        this.xRadius = xRadius;
        this.zRadius = zRadius;
        this.checkVillage = checkVillage;
    }

    public class_2338 getCenterPos() { return centerPos; }

    public int getGenerateTries() { return generateTries; }

    public int getLakeRadius() { return lakeRadius; }

    public int getXRadius() { return xRadius; }

    public int getZRadius() { return zRadius; }

    public boolean shouldCheckVillage() { return checkVillage; }
}
