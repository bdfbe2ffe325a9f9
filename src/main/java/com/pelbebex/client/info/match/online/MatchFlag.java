/*
 * Holds the list of enabled flag types. isEnableFlag checks membership, so any flag not in the
 * list, including every flag when the list is empty, reads as off.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.collect.Lists;

import java.util.List;

public class MatchFlag {
    private List<Type> enabled = Lists.newArrayList();

    public boolean isEnableFlag(Type type) { return enabled.contains(type); }

    public enum Type {
        HARDCORE, IGT_MODE, CLEAN_SPAWN, DISABLE_FORFEIT, DISABLE_RESET
    }
}
