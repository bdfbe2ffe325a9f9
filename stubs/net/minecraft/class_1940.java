// Stand-in for Minecraft 1.16.1's LevelInfo (class_1940).
package net.minecraft;

public class class_1940 {
    private final String name;
    private final class_1934 gameMode;
    private final boolean hardcore;
    private final class_1267 difficulty;
    private final boolean allowCommands;
    private final class_1928 gameRules;

    /**
     * The data pack settings argument is ignored and kept nowhere, while the game's LevelInfo
     * stores it for its getter.
     */
    public class_1940(String name, class_1934 gameMode, boolean hardcore, class_1267 difficulty, boolean allowCommands, class_1928 gameRules, class_5359 dataPackSettings) {
        this.name = name;
        this.gameMode = gameMode;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        this.allowCommands = allowCommands;
        this.gameRules = gameRules;
    }

    public String getLevelName() { return name; }
    public class_1934 getGameMode() { return gameMode; }
    public boolean isHardcore() { return hardcore; }
    public class_1267 getDifficulty() { return difficulty; }
    public boolean areCommandsAllowed() { return allowCommands; }
    public class_1928 getGameRules() { return gameRules; }
}
