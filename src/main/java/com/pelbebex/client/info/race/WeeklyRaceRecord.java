/*
 * One leaderboard entry. It has no constructor or setters, so its fields stay null and 0 unless
 * deserialization fills them, as OnlineTest does through PelbeBexClient.GSON.
 */
package com.pelbebex.client.info.race;

import com.pelbebex.client.info.player.OnlinePlayer;

public class WeeklyRaceRecord {
    private OnlinePlayer player;
    private long time;
    private int rank;

    public OnlinePlayer getPlayer() { return player; }

    public long getTime() { return time; }

    public int getRank() { return rank; }
}
