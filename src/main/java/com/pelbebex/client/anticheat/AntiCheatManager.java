/*
 * Loads a whitelist of mod ids from a JSON string array on the classpath, then collects each
 * loaded mod whose id is not in it and logs the outcome. preLaunch must run before preClient,
 * because preClient only reports what preLaunch has gathered into unknownMods.
 */
package com.pelbebex.client.anticheat;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pelbebex.client.PelbeBexClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Compares the loaded mods with the bundled whitelist of mod ids.
 */
public class AntiCheatManager {
    private final Set<String> whitelist;
    private final List<String> unknownMods = Lists.newArrayList();

    public AntiCheatManager() throws IOException {
        InputStream stream = AntiCheatManager.class.getResourceAsStream("/pelbebex-whitelist.json");
        // getResourceAsStream gives null for an absent resource, so the check turns that into a
        // checked IOException before any reader is built.
        if (stream == null) throw new IOException("pelbebex-whitelist.json is missing");
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            this.whitelist = Sets.newHashSet(PelbeBexClient.GSON.fromJson(reader, String[].class));
        }
    }

    public void preLaunch() {
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String id = mod.getMetadata().getId();
            // unknownMods is a list, so calling preLaunch twice records each unknown id twice.
            if (!whitelist.contains(id)) unknownMods.add(id);
        }
    }

    public void preClient() {
        if (unknownMods.isEmpty()) PelbeBexClient.LOGGER.info("No unknown mods are loaded.");
        else PelbeBexClient.LOGGER.warn("Mods that are not whitelisted: {}", String.join(", ", unknownMods));
    }
}
