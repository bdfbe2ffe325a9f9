// Stand-in for Minecraft 1.16.1's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    /**
     * Always makes a new position, even for a zero offset, where the game's BlockPos returns
     * itself.
     */
    public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }

    /** x in 26 bits, z in 26 bits, y in 12 bits. */
    public long method_10063() { return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | (long) method_10264() & 0xFFFL; }
}
