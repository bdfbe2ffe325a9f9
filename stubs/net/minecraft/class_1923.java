// Stand-in for Minecraft 1.16.1's ChunkPos (class_1923).
package net.minecraft;

public class class_1923 {
    public final int field_9181, field_9180;

    public class_1923(class_2338 pos) {
        this.field_9181 = pos.method_10263() >> 4;
        this.field_9180 = pos.method_10260() >> 4;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_1923 && ((class_1923) o).field_9181 == field_9181 && ((class_1923) o).field_9180 == field_9180; }

    /**
     * Minecraft mixes both coordinates with large constants, so this stub's hash values differ,
     * though equal positions still hash alike.
     */
    @Override
    public int hashCode() { return 31 * field_9181 + field_9180; }
}
