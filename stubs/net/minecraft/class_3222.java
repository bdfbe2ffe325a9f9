// Stand-in for Minecraft 1.16.1's ServerPlayerEntity (class_3222).
package net.minecraft;

public class class_3222 {
    private class_1934 gameMode;

    /**
     * Only stores the mode, where the game also updates abilities and tells the client.
     */
    public void method_7336(class_1934 gameMode) { this.gameMode = gameMode; }
    public class_1934 getGameMode() { return gameMode; }
}
