/*
 * The one GameMode subclass registered in TYPES, under scout_route; each of its flags reads false
 * when it is absent.
 */
package com.pelbebex.client.info.match.online.gamemode;

public class ScoutRouteGameMode extends GameMode {
    private boolean scouting = false;
    private boolean enableCheat = false;
    private boolean enableSeed = false;

    public boolean isScouting() { return scouting; }

    public boolean isEnableCheat() { return enableCheat; }

    public boolean isEnableSeed() { return enableSeed; }
}
