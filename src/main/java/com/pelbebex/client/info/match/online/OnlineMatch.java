/*
 * Holds a match's type, status, options, players, start time and chat setting. The field
 * initializers give defaults: a ranked, idle match with no players and start time 0. The
 * client-side values are marked transient so serializers such as Gson leave them out: the
 * behaviour block, a replay recorder and local data. isGameplayInteractable compares the wall
 * clock with startTime, so startTime has to be in epoch milliseconds.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.collect.Lists;
import com.pelbebex.client.anticheat.replay.file.ReplayManager;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.player.OnlinePlayer;

import java.util.List;

/**
 * A match as the server sends it. The transient members are the client's own state.
 */
public class OnlineMatch {
    private MatchType type = MatchType.RANKED;
    private MatchStatus status = MatchStatus.IDLE;
    private MatchOption option = new MatchOption();
    private List<OnlinePlayer> players = Lists.newArrayList();
    /**
     * With the default of 0, every current time is later, so gameplay counts as interactable until
     * a real start time is set; a startTime of 1000 behaves the same way.
     */
    private long startTime = 0;
    private boolean chatDisabled = false;

    private transient boolean blockBehaviors = false;
    /**
     * Final and created with the match, so each match has its own ReplayManager whose processor is
     * never marked as from a file.
     */
    private transient final ReplayManager replay = new ReplayManager();
    private transient final LocalData localData = new LocalData();

    public MatchType getType() { return type; }

    public MatchStatus getStatus() { return status; }

    public MatchOption getOption() { return option; }

    public List<OnlinePlayer> getPlayers() { return players; }

    public long getStartTime() { return startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public boolean isChatDisabled() { return chatDisabled; }

    public void setChatDisabled(boolean chatDisabled) { this.chatDisabled = chatDisabled; }

    public boolean shouldBlockBehaviors() { return blockBehaviors; }

    public void setBlockBehaviors(boolean blockBehaviors) { this.blockBehaviors = blockBehaviors; }

    public ReplayManager getReplay() { return replay; }

    public LocalData getLocalData() { return localData; }

    /**
     * Gameplay counts from the match's start time.
     */
    public boolean isGameplayInteractable() { return System.currentTimeMillis() >= startTime; }

    /**
     * Per-match values kept on the client, starting at 0 and false; this class offers only getters
     * for them.
     */
    public static class LocalData {
        private float maxDragonDamage = 0;
        private boolean equipArmor = false;

        public float getMaxDragonDamage() { return maxDragonDamage; }

        public boolean hasEquipArmor() { return equipArmor; }
    }
}
