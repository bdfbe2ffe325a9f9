/*
 * Records the MatchType a queue was made for; the value is fixed at construction and has no
 * getter.
 */
package com.pelbebex.client.info.match.online;

import com.pelbebex.client.info.match.MatchType;

public class OnlineQueue {
    private final MatchType matchType;

    public OnlineQueue(MatchType matchType) { this.matchType = matchType; }
}
