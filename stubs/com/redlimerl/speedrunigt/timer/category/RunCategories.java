// Stand-in for SpeedRunIGT's RunCategories.
package com.redlimerl.speedrunigt.timer.category;

public class RunCategories {
    public static final RunCategory ANY = new RunCategory("ANY");
}
