// Stand-in for Minecraft 1.16.1's MinecraftClient (class_310): the client singleton, its screen, world and task queue.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.running.RunType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 field_1700;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public volatile boolean field_1759;
    private final AtomicReference<class_3953> field_17405 = new AtomicReference<>();
    private final class_320 field_1726;
    private final class_32 field_1757;
    private final class_1144 field_1727 = new class_1144();
    private final class_1060 field_1764 = new class_1060();
    private final Thread field_17076 = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_1132 field_1766;

    /** The mods' client entrypoints run while the client is made, as Fabric runs them. */
    public class_310(class_320 session, File runDirectory) {
        field_1700 = this;
        this.field_1726 = session;
        this.field_1757 = new class_32(runDirectory.toPath().resolve("saves"));
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        method_1507(null);
    }

    public static class_310 method_1551() { return field_1700; }

    /** Runs the task at once on the client thread; from any other thread it waits for the client's loop. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == field_17076) task.run();
        else tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Without a world, no screen is the title screen. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1687 == null) screen = new class_442();
        this.field_1755 = screen;
        // Every screen gets a fixed 427 by 240 size and the old screen's removed hook never runs,
        // where the game uses the window's scaled size and calls that hook.
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public void method_29970(class_437 screen) { method_1507(screen); }

    /** SpeedRunIGT starts a new run with each new world. */
    public void method_29607(String worldName, class_1940 levelInfo, class_5318 registryTracker, class_5285 generatorOptions) {
        try {
            field_17405.set(new class_3953());
            // The server is built at once on this thread, with no level loading screen or wait for
            // spawn chunks as in the game.
            this.field_1766 = new class_1132(this, field_1757.method_27002(worldName), new class_31(levelInfo, generatorOptions));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.field_1687 = new class_638();
        this.field_1724 = new class_746();
        InGameTimer.start(worldName, RunType.RANDOM_SEED);
        method_1507(null);
    }

    public void method_18096(class_437 screen) {
        if (field_1766 != null) field_1766.method_3747(true);
        this.field_1766 = null;
        this.field_1687 = null;
        this.field_1724 = null;
        method_1507(screen);
    }

    public class_1132 method_1576() { return field_1766; }
    public class_32 method_1586() { return field_1757; }
    public class_320 method_1548() { return field_1726; }
    public class_1144 method_1483() { return field_1727; }
    public class_1060 method_1531() { return field_1764; }
}
