/*
 * An immutable pair of a split name and its time.
 */
package com.pelbebex.client.info.race;

/**
 * A split of a weekly race attempt.
 */
public class RaceTimeline {
    private final String name;
    private final long time;

    public RaceTimeline(String name, long time) {
        this.name = name;
        this.time = time;
    }

    /**
     * Joins the two with a colon, so nether at 1000 prints nether:1000.
     */
    @Override
    public String toString() { return name + ":" + time; }
}
