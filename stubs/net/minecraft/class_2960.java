// Stand-in for Minecraft 1.16.1's Identifier (class_2960).
package net.minecraft;

/**
 * No character checks and no equals or hashCode, unlike the game's Identifier.
 */
public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
