// Stand-in for Minecraft 1.16.1's ServerWorld (class_3218): seed, properties, spawn, lighting and the blocks placed.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_31 properties;
    private final class_3227 lightingProvider = new class_3227();
    private final class_1959 biome = new class_1959(class_1959.class_1961.field_9355);
    public final Map<class_2338, class_2680> placedBlocks = new ConcurrentHashMap<>();
    private final class_2338 spawnPos = new class_2338(0, 64, 0);

    public class_3218(MinecraftServer server, class_31 properties) {
        this.properties = properties;
    }

    public long method_8412() { return properties.method_28057().method_28028(); }
    public class_31 method_8401() { return properties; }
    public class_2338 method_27911() { return spawnPos; }
    public class_3227 method_22336() { return lightingProvider; }
    public class_1959 method_23753(class_2338 pos) { return biome; }

    /**
     * Ignores flags and always answers true, where the game can refuse a position and answers
     * whether the state changed.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        placedBlocks.put(pos, state);
        return true;
    }
}
