// Stand-in for SpeedRunIGT's InGameTimer: one run's time, counted from its start time while unpaused.
package com.redlimerl.speedrunigt.timer;

import com.redlimerl.speedrunigt.timer.category.RunCategories;
import com.redlimerl.speedrunigt.timer.category.RunCategory;
import com.redlimerl.speedrunigt.timer.running.RunType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class InGameTimer {
    private static final List<Consumer<InGameTimer>> COMPLETE_LISTENERS = new CopyOnWriteArrayList<>();
    private static InGameTimer INSTANCE = new InGameTimer();

    private RunCategory category = RunCategories.ANY;
    private boolean rtaMode = false;
    private long startTime = System.currentTimeMillis();
    private long pausedAt = 0;
    private long pausedTime = 0;
    private long endTime = 0;

    /**
     * The world name and run type are ignored in this stub, where each start only makes a fresh
     * timer, while SpeedRunIGT keeps both with the run.
     */
    public static void start(String worldName, RunType runType) { INSTANCE = new InGameTimer(); }
    public static InGameTimer getInstance() { return INSTANCE; }
    public static void onComplete(Consumer<InGameTimer> listener) { COMPLETE_LISTENERS.add(listener); }

    /** The host ends the run (the dragon is killed) and the listeners are told. */
    public static void complete() {
        if (INSTANCE.endTime != 0) return;
        INSTANCE.endTime = System.currentTimeMillis();
        COMPLETE_LISTENERS.forEach(listener -> listener.accept(INSTANCE));
    }

    public long getInGameTime() {
        long now = endTime != 0 ? endTime : System.currentTimeMillis();
        return (pausedAt != 0 ? pausedAt : now) - startTime - pausedTime;
    }

    /** Load times are not kept here, so the retimed time is the in-game time. */
    public long getRetimedInGameTime() { return getInGameTime(); }
    public void setCategory(RunCategory category, boolean canSendPacket) { this.category = category; }
    public RunCategory getCategory() { return category; }
    public void setRTAMode(boolean rtaMode) { this.rtaMode = rtaMode; }
    public boolean isRTAMode() { return rtaMode; }

    public void setPause(boolean pause, String reason) {
        long now = System.currentTimeMillis();
        if (pause && pausedAt == 0) pausedAt = now;
        if (!pause && pausedAt != 0) {
            pausedTime += now - pausedAt;
            pausedAt = 0;
        }
    }

    public void setStartTime(long startTime) { this.startTime = startTime; }
}
