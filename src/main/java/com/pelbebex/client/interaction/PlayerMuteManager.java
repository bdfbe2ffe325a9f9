/*
 * Keeps an in-memory set of muted UUIDs mirrored to a JSON array file. load refills the set from
 * disk, and each add or remove changes the set and then rewrites the whole file. readUUIDs and
 * writeUUIDs are package-private, so AutoRequestManager stores its own list the same way under
 * another file name.
 */
package com.pelbebex.client.interaction;

import com.google.common.collect.Sets;
import com.google.gson.JsonParseException;
import com.pelbebex.client.PelbeBexClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

/**
 * The muted players, kept in a JSON file in GLOBAL_PATH.
 */
public class PlayerMuteManager {
    private static final String FILE_NAME = "muted-players.json";
    private static final Set<UUID> MUTED_PLAYERS = Sets.newHashSet();

    public static void load() {
        // Clearing first makes load replace the set rather than merge the file into it.
        MUTED_PLAYERS.clear();
        MUTED_PLAYERS.addAll(readUUIDs(FILE_NAME));
    }

    public static boolean isMutedPlayer(UUID uuid) { return MUTED_PLAYERS.contains(uuid); }

    public static void addPlayer(UUID uuid) {
        // Adding a UUID that is already muted leaves the set as it is but still rewrites the file.
        MUTED_PLAYERS.add(uuid);
        writeUUIDs(FILE_NAME, MUTED_PLAYERS);
    }

    public static void removePlayer(UUID uuid) {
        MUTED_PLAYERS.remove(uuid);
        writeUUIDs(FILE_NAME, MUTED_PLAYERS);
    }

    /**
     * A missing or unreadable file gives no UUIDs.
     */
    static Set<UUID> readUUIDs(String fileName) {
        Path path = PelbeBexClient.GLOBAL_PATH.resolve(fileName);
        if (!Files.exists(path)) return Sets.newHashSet();
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            UUID[] uuids = PelbeBexClient.GSON.fromJson(reader, UUID[].class);
            // A file holding only JSON null makes fromJson return null, which also gives an empty
            // set.
            return uuids == null ? Sets.newHashSet() : Sets.newHashSet(Arrays.asList(uuids));
        } catch (IOException | JsonParseException e) {
            PelbeBexClient.LOGGER.error("Failed to read {}", fileName, e);
            return Sets.newHashSet();
        }
    }

    /**
     * A failed write is only logged, so after one the file can differ from the set in memory.
     */
    static void writeUUIDs(String fileName, Set<UUID> uuids) {
        try (Writer writer = Files.newBufferedWriter(PelbeBexClient.GLOBAL_PATH.resolve(fileName), StandardCharsets.UTF_8)) {
            PelbeBexClient.GSON.toJson(uuids, writer);
        } catch (IOException e) {
            PelbeBexClient.LOGGER.error("Failed to save {}", fileName, e);
        }
    }
}
