/*
 * A BasePlayer with a spectator flag that starts false and has only a getter.
 */
package com.pelbebex.client.info.player;

import java.util.UUID;

public class OnlinePlayer extends BasePlayer {
    private boolean spectator = false;

    public OnlinePlayer(UUID uuid, String nickname) { super(uuid, nickname); }

    public boolean isSpectator() { return spectator; }
}
