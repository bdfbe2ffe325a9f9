/*
 * Holds two flags for a replay. Whether it came from a replay file is fixed at construction, while
 * whether it is active starts true and can be switched off.
 */
package com.pelbebex.client.anticheat.replay;

public class ReplayProcessor {
    private final boolean fromReplayFile;
    private boolean active = true;

    public ReplayProcessor(boolean fromReplayFile) { this.fromReplayFile = fromReplayFile; }

    public void setActive(boolean active) { this.active = active; }

    public boolean isActive() { return active; }

    public boolean isFromReplayFile() { return fromReplayFile; }
}
