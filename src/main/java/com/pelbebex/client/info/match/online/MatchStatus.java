/*
 * A match's three states, from idle to done.
 */
package com.pelbebex.client.info.match.online;

public enum MatchStatus {
    IDLE, RUNNING, DONE;

    /**
     * DONE counts as playing just as RUNNING does; only IDLE does not.
     */
    public boolean isPlaying() { return this == RUNNING || this == DONE; }
}
