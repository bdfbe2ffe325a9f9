// Stand-in for SpeedRunIGT's InGameTimerUtils.
package com.redlimerl.speedrunigt.timer;

public class InGameTimerUtils {
    /** Milliseconds as m:ss.SSS. */
    public static String timeToStringFormat(long time) { return String.format("%d:%02d.%03d", time / 60000, time / 1000 % 60, time % 1000); }
}
