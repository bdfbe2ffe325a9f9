/*
 * Groups a match's flags, its game mode, which stays null when none is set, and its run category
 * name.
 */
package com.pelbebex.client.info.match.online;

import com.pelbebex.client.info.match.online.gamemode.GameMode;
import com.redlimerl.speedrunigt.timer.category.RunCategories;
import com.redlimerl.speedrunigt.timer.category.RunCategory;

import java.util.Optional;

public class MatchOption {
    private MatchFlag flag = new MatchFlag();
    private GameMode gameMode = null;
    private String category = null;

    public MatchFlag getFlag() { return flag; }

    public GameMode getGameMode() { return gameMode; }

    /**
     * A null name, or a name for which RunCategory.getCategory returns null, yields
     * RunCategories.ANY, because Optional.map turns a null result into empty.
     */
    public RunCategory getCategory() { return Optional.ofNullable(category).map(RunCategory::getCategory).orElse(RunCategories.ANY); }
}
