/*
 * Holds one weekly race as fetched: a fixed id, seed strings, end time, leaderboard and the user's
 * own record. It also carries mutable client state for the current attempt. running and practicing
 * are separate flags, and isPlaying is true when either is set. The seeds stay strings and go
 * through ClientUtils.getSeedFromString on every read.
 */
package com.pelbebex.client.info.race;

import com.google.common.collect.Lists;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.utils.ClientUtils;

import java.util.Date;
import java.util.List;

public class WeeklyRace {
    private final int id;
    private final String overworldSeed;
    private final String netherSeed;
    /**
     * getEndDate multiplies by 1000L, which widens the value to long first; 2000000000 times 1000
     * would overflow an int.
     */
    private final int endsAt;
    private final List<WeeklyRaceRecord> leaderboard;
    private final WeeklyRaceRecord user;

    private BasePlayer opponent = null;
    private boolean running = false;
    private boolean practicing = false;
    /**
     * updateTimelines replaces this list rather than clearing it, so a list obtained earlier from
     * getCurrentTimelines keeps its old splits.
     */
    private List<RaceTimeline> currentTimelines = Lists.newArrayList();

    public WeeklyRace(int id, String overworldSeed, String netherSeed, int endsAt, List<WeeklyRaceRecord> leaderboard, WeeklyRaceRecord user) {
        this.id = id;
        this.overworldSeed = overworldSeed;
        this.netherSeed = netherSeed;
        this.endsAt = endsAt;
        this.leaderboard = leaderboard;
        this.user = user;
    }

    public int getID() { return id; }

    public long getOverworldSeed() { return ClientUtils.getSeedFromString(overworldSeed); }

    public long getNetherSeed() { return ClientUtils.getSeedFromString(netherSeed); }

    /**
     * endsAt is in seconds since the epoch.
     */
    public Date getEndDate() { return new Date(endsAt * 1000L); }

    public List<WeeklyRaceRecord> getLeaderboard() { return leaderboard; }

    public WeeklyRaceRecord getUser() { return user; }

    public BasePlayer getOpponent() { return opponent; }

    public void setOpponent(BasePlayer opponent) { this.opponent = opponent; }

    public boolean isRunning() { return running; }

    public void setRunning(boolean running) { this.running = running; }

    public boolean isPracticing() { return practicing; }

    public void setPracticing(boolean practicing) { this.practicing = practicing; }

    public boolean isPlaying() { return running || practicing; }

    public List<RaceTimeline> getCurrentTimelines() { return currentTimelines; }

    /**
     * A new attempt starts with no splits.
     */
    public void updateTimelines() { this.currentTimelines = Lists.newArrayList(); }
}
