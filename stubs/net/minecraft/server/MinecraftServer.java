// Stand-in for Minecraft 1.16.1's MinecraftServer: one world, its players and its commands.
package net.minecraft.server;

import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public abstract class MinecraftServer {
    private final class_32.class_5143 session;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private volatile boolean running = true;

    protected MinecraftServer(class_32.class_5143 session, class_31 properties) {
        this.session = session;
        this.overworld = new class_3218(this, properties);
        class_3222 player = new class_3222();
        class_1934 gameMode = properties.getLevelInfo().getGameMode();
        player.method_7336(gameMode);
        // Adds its one player when the server is made; Minecraft's server adds players as they
        // join.
        playerManager.method_14571().add(player);
    }

    public class_3218 method_30002() { return overworld; }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }

    /** The integrated server's owner may use every command. */
    public class_2168 method_3739() { return new class_2168(overworld, 4); }
    public boolean method_3806() { return running; }
    /**
     * waitForShutdown is ignored here; Minecraft's server also waits for its thread to end when it
     * is true.
     */
    public void method_3747(boolean waitForShutdown) { running = false; }
}
