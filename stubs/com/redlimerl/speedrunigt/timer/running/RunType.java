// Stand-in for SpeedRunIGT's RunType.
package com.redlimerl.speedrunigt.timer.running;

public enum RunType {
    RANDOM_SEED
}
