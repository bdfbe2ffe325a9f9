// Stand-in for SpeedRunIGT's RunCategory: a category known by its id.
package com.redlimerl.speedrunigt.timer.category;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RunCategory {
    private static final Map<String, RunCategory> CATEGORIES = new ConcurrentHashMap<>();

    public RunCategory(String id) {
        CATEGORIES.put(id, this);
    }

    public static RunCategory getCategory(String id) { return CATEGORIES.get(id); }
}
