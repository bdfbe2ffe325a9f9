/*
 * The two kinds of match, stored by OnlineQueue and OnlineMatch.
 */
package com.pelbebex.client.info.match;

public enum MatchType {
    RANKED, PRIVATE
}
