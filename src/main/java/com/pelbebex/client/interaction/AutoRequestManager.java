/*
 * Keeps a static UUID set. load replaces its contents with what PlayerMuteManager.readUUIDs finds
 * in auto-request-players.json, so a missing or unreadable file leaves the set empty.
 */
package com.pelbebex.client.interaction;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

/**
 * The players whose requests are answered on their own, kept like the mute list.
 */
public class AutoRequestManager {
    private static final Set<UUID> AUTO_REQUEST_PLAYERS = Sets.newHashSet();

    public static void load() {
        AUTO_REQUEST_PLAYERS.clear();
        AUTO_REQUEST_PLAYERS.addAll(PlayerMuteManager.readUUIDs("auto-request-players.json"));
    }
}
