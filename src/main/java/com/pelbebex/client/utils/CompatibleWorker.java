/*
 * setStaticField is the shared path. It does nothing when the mod id is not loaded; otherwise it
 * loads the class by name and sets a public static field. If the class or field cannot be found or
 * set, it logs the error instead of throwing.
 */
package com.pelbebex.client.utils;

import com.pelbebex.client.PelbeBexClient;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Talks to other speedrun mods through reflection, and only when they are loaded.
 */
public class CompatibleWorker {
    private static void setStaticField(String modId, String className, String fieldName, Object value) {
        if (!FabricLoader.getInstance().isModLoaded(modId)) return;
        try {
            // getField finds only public fields, so a non-public one fails with
            // NoSuchFieldException and is logged.
            Class.forName(className).getField(fieldName).set(null, value);
        } catch (ReflectiveOperationException e) {
            PelbeBexClient.LOGGER.error("Failed to reach {}", modId, e);
        }
    }

    public static void disableAtumResetting() { setStaticField("atum", "me.voidxwalker.autoreset.Atum", "isRunning", false); }

    public static void worldPreviewRenderCancel() { setStaticField("worldpreview", "me.voidxwalker.worldpreview.WorldPreview", "inPreview", false); }

    /**
     * StandardSettings and Fast Reset are not loaded with this build, and the members they would
     * be reached through are not known here, so these do nothing.
     */
    public static void standardSettingsInit() {}

    public static void standardSettingsTail() {}

    public static void setFastResetActivate(boolean activate) {}
}
