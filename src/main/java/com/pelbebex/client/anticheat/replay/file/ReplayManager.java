/*
 * Owns one ReplayProcessor made with fromReplayFile false, so a match's own processor never
 * reports a file source. REPLAY_LOAD_THREAD starts as null.
 */
package com.pelbebex.client.anticheat.replay.file;

import com.pelbebex.client.anticheat.replay.ReplayProcessor;

/**
 * A match's replay, recorded while it plays.
 */
public class ReplayManager {
    public static Thread REPLAY_LOAD_THREAD = null;

    private final ReplayProcessor replayProcessor = new ReplayProcessor(false);

    public ReplayProcessor getReplayProcessor() { return replayProcessor; }
}
