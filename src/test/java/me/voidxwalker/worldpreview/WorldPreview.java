/*
 * Static state read by ScreenTest; previews only grows and is never reset.
 */
package me.voidxwalker.worldpreview;

/** The peer mod's switch that CompatibleWorker turns off; the test classes load it as the mod "worldpreview". */
public class WorldPreview {
    public static boolean inPreview = false;
    public static int previews;
}
