// Stand-in for Minecraft 1.16.1's ServerCommandSource (class_2168): feedback goes to the local player's chat.
package net.minecraft;

public class class_2168 {
    private final class_3218 world;
    private final int level;

    public class_2168(class_3218 world, int level) {
        this.world = world;
        this.level = level;
    }

    public class_3218 method_9225() { return world; }
    public boolean method_9259(int level) { return this.level >= level; }
    /**
     * broadcastToOps is ignored and the message always goes to the local chat, while the game
     * sends it to the source's output and may tell ops.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) { class_310.method_1551().field_1705.method_1743().method_1812(message); }
}
