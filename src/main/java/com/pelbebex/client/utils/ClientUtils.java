/*
 * Client-side helpers for ranked play: they create, delete, leave and reset worlds with generated
 * names, start the in-game timer, fetch and cache server API data, and post sound, chat and screen
 * actions to the client thread. The static fields are shared state across these methods.
 * CURRENT_WORLD_STACK tracks saved world codes, LATEST_SEED and LATEST_WORLD_NAME remember the
 * last world made, and RESETTING_WORLD marks a reset in progress. resetWorld calls leaveWorld,
 * then createWorld, then initTimer, in that order, because initTimer keys the timer on the name
 * createWorld just stored.
 */
package com.pelbebex.client.utils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.anticheat.replay.ReplayProcessor;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.info.match.online.MatchFlag;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.gamemode.ScoutRouteGameMode;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.standardrng.SeedSeparator;
import com.pelbebex.client.vanillafix.GenerationShutdownOwner;
import com.pelbebex.client.vanillafix.WorldLeaveWorker;
import com.redlimerl.speedrunigt.option.SpeedRunOption;
import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.running.RunType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import net.minecraft.class_1109;
import net.minecraft.class_1132;
import net.minecraft.class_1160;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_3414;
import net.minecraft.class_3545;
import net.minecraft.class_424;
import net.minecraft.class_435;
import net.minecraft.class_445;
import net.minecraft.class_4587;
import net.minecraft.class_5285;
import net.minecraft.class_5318;
import net.minecraft.class_5359;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.jetbrains.annotations.Nullable;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.Day;
import org.ocpsoft.prettytime.units.Hour;
import org.ocpsoft.prettytime.units.JustNow;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Second;

public class ClientUtils {

    // world setting
    private static final Pattern WORLD_NAME_REGEX = Pattern.compile("pelbebex #([a-zA-Z0-9]{9})$");
    /**
     * Holds world codes, oldest first, so trimming removes from index 0. It is a synchronized
     * list, and the trimming task also holds its lock while looping.
     */
    public static final List<String> CURRENT_WORLD_STACK = Collections.synchronizedList(Lists.newArrayList());
    /**
     * Holds the overworld and nether seeds, in that order. createWorld updates it only for
     * non-spectate worlds, so resetWorld recreates the last world the player actually played.
     */
    public static long[] LATEST_SEED = new long[]{0, 0};
    /**
     * Set by createWorld and read by initTimer to name the timer's run.
     */
    private static String LATEST_WORLD_NAME = "";

    /**
     * True only while resetWorld runs; shouldPreGenerateAllDimension reads it to skip
     * pre-generation during a reset.
     */
    public static boolean RESETTING_WORLD = false;
    public static boolean AVAILABLE_WORLD_CREATION = true;
    /**
     * For example, code "a1B2c3D4e" becomes "pelbebex #a1B2c3D4e", which WORLD_NAME_REGEX matches
     * and captures back as "a1B2c3D4e".
     */
    private static String getWorldName(String code) { return "pelbebex #"+code; }

    /** create dynamic world **/
    public static void createWorld(long overworldSeed, long netherSeed, boolean spectate) {
        class_310 client = class_310.method_1551();
        class_32 levelStorage = client.method_1586();

        // Nine random alphanumerics, which matches the nine-character group the regex expects, so
        // later scans of the saves folder find this world again.
        String index = RandomStringUtils.randomAlphanumeric(9);
        // The stack is rebuilt from disk only on the first call, when it is empty.
        if (CURRENT_WORLD_STACK.isEmpty()) {
            File[] saves = levelStorage.method_19636().toFile().listFiles();
            if (saves != null) {
                // Folders are sorted by last-modified time, so the oldest saves land at the front
                // of the stack and are deleted first.
                Arrays.stream(saves).sorted(Comparator.comparingLong(File::lastModified)).forEach(save -> {
                    if (save.isDirectory()) {
                        Matcher nameMatcher = WORLD_NAME_REGEX.matcher(save.getName());
                        // find() with the trailing $ accepts any folder name that ends in
                        // "pelbebex #" and nine alphanumerics, even with a prefix before it.
                        if (nameMatcher.find()) {
                            CURRENT_WORLD_STACK.add(nameMatcher.group(1));
                        }
                    }
                });
            }
        }

        String worldName = getWorldName(index);

        // Clears any existing folder with the freshly drawn name before the world is created under
        // it.
        deleteWorld(levelStorage, worldName);
        CompatibleWorker.disableAtumResetting();

        // Trimming runs off the calling thread. With WORLD_MAX_SAVE at 5 and seven codes stacked,
        // the loop deletes the two oldest worlds.
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            int worldCount = SpeedRunOption.getOption(RankedOptions.WORLD_MAX_SAVE);
            synchronized (CURRENT_WORLD_STACK) {
                while (CURRENT_WORLD_STACK.size() > worldCount) {
                    String target = CURRENT_WORLD_STACK.remove(0);
                    deleteWorld(levelStorage, getWorldName(target));
                }
            }
        });

        CURRENT_WORLD_STACK.add(index);
        LATEST_WORLD_NAME = worldName;

        // Hardcore applies only to a played (non-spectate) world in a match with the HARDCORE flag
        // enabled.
        boolean hardcore = !spectate && PelbeBexClient.getOnlineMatch().map(m -> m.getOption().getFlag().isEnableFlag(MatchFlag.Type.HARDCORE)).orElse(false);
        boolean isScouting = PelbeBexClient.getOnlineMatch().map(m -> (m.getOption().getGameMode() instanceof ScoutRouteGameMode) && ((ScoutRouteGameMode)m.getOption().getGameMode()).isScouting()).orElse(false);
        // Reads isScouting from the line above, so commands need a scout-route mode that allows
        // cheats and is currently scouting.
        boolean scoutCommand = PelbeBexClient.getOnlineMatch().map(m -> (m.getOption().getGameMode() instanceof ScoutRouteGameMode) && ((ScoutRouteGameMode)m.getOption().getGameMode()).isEnableCheat() && isScouting).orElse(false);
        // A world counts as spectated if the caller asked for it, the local player is a spectator,
        // or a replay is active.
        boolean isSpectating = spectate || Optional.ofNullable(PelbeBexClient.LOCAL_PLAYER).map(OnlinePlayer::isSpectator).orElse(false) || PelbeBexClient.getReplayProcessor().map(ReplayProcessor::isActive).orElse(false);

        class_1928 gameRules = new class_1928();
        // Spectated worlds get one integer rule set to "0", six boolean rules turned off and one
        // turned on. Played worlds keep default rules.
        if (isSpectating) {
            gameRules.method_20746(class_1928.field_19399).method_20777("0");
            gameRules.method_20746(class_1928.field_19406).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19396).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19393).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19392).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19387).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19409).method_20758(false, null);
            gameRules.method_20746(class_1928.field_19402).method_20758(true, null);
        }
        // Game mode is picked in this order: spectating first, then scouting, then normal play.
        // Cheats are allowed for scout commands, or for spectating that is not driven by a replay
        // file. Only the "vanilla" data pack is enabled.
        class_1940 levelInfo = new class_1940(worldName, !isSpectating ? (isScouting ? class_1934.field_9220 : class_1934.field_9215) : class_1934.field_9219, hardcore, hardcore ? class_1267.field_5807 : class_1267.field_5805, scoutCommand || (isSpectating && !PelbeBexClient.getReplayProcessor().map(ReplayProcessor::isFromReplayFile).orElse(false)), gameRules, new class_5359(ImmutableList.of("vanilla"), ImmutableList.of()));

        // Both fields now reference the same array until the next call replaces
        // SeedSeparator.SEED.
        SeedSeparator.SEED = new long[] { overworldSeed, netherSeed };
        if (!spectate) ClientUtils.LATEST_SEED = SeedSeparator.SEED;

        client.field_1705.method_1763(null, null, -1, -1, -1);
        // Only the overworld seed goes into the generator options; the nether seed reaches
        // generation only through SeedSeparator.SEED.
        class_5285 generatorOptions = class_5285.method_28009().method_28024(false, OptionalLong.of(overworldSeed));
        if (!generatorOptions.method_28029()) {
            generatorOptions = generatorOptions.method_28037();
        }
        if (generatorOptions.method_28030()) {
            generatorOptions = generatorOptions.method_28038();
        }

        class_5285 finalGeneratorOptions = generatorOptions;

        // World creation runs on the client thread. The settings init and tail hooks wrap the
        // creation call in that order and are skipped for spectated worlds.
        client.execute(() -> {
            if (!isSpectating) CompatibleWorker.standardSettingsInit();
            ClientUtils.AVAILABLE_WORLD_CREATION = true;
            class_435 levelLoadingScreen = new class_435();
            levelLoadingScreen.method_15412(new class_2588("menu.generatingLevel").method_27693("..."));
            client.method_29970(levelLoadingScreen);
            client.method_29607(worldName, levelInfo, class_5318.method_29117(), finalGeneratorOptions);
            if (!isSpectating) CompatibleWorker.standardSettingsTail();
        });
    }

    public static void deleteWorld(class_32 levelStorage, String worldName) {
        // Nothing happens if no level with that name exists. A failure while deleting is printed
        // and not rethrown.
        if (levelStorage.method_230(worldName)) {
            try (class_32.class_5143 session = levelStorage.method_27002(worldName)) {
                session.method_27015();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void leaveWorld() { leaveWorld(true); }
    /**
     * With skipSave the fast-reset flag is on only during the leave steps, and the returned future
     * is already complete. Otherwise the future sleeps one second on a pool thread and then clears
     * a client flag.
     */
    public static CompletableFuture<?> leaveWorld(boolean skipSave) {
        class_310 client = class_310.method_1551();
        if (skipSave) CompatibleWorker.setFastResetActivate(true);
        boolean hasDisconnected = false;
        // A server with no client world means generation is still in progress, so it is shut down
        // through the mixin hook instead of leaving a loaded world.
        if (client.method_1576() != null && client.field_1687 == null) {
            ((GenerationShutdownOwner)client.method_1576()).ranked$shutdown();
            hasDisconnected = true;
        }
        if (client.field_1687 != null) {
            client.field_1687.method_8525();
            hasDisconnected = true;
        }
        client.field_1690.field_1880 = false;
        // The saving screen is shown only when one of the two branches above actually disconnected
        // something.
        if (hasDisconnected) {
            client.method_18096(new class_424(new class_2588("menu.savingLevel")));
        }
        PelbeBexClient.getCurrentRace().ifPresent(race -> race.setRunning(false));
        PelbeBexClient.exitReplay();
        ((WorldLeaveWorker)client).ranked$resetWorldCache();
        if (skipSave) CompatibleWorker.setFastResetActivate(false);
        return skipSave ? CompletableFuture.completedFuture(null) : CompletableFuture.runAsync(() -> {
            try {
                Thread.sleep(1000);
                client.field_1759 = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Always reuses LATEST_SEED and the match start time, so a reset keeps the same seeds and the
     * timer keeps counting from the match's start, not from the reset.
     */
    public static void resetWorld() throws IOException {
        RESETTING_WORLD = true;

        leaveWorld();
        createWorld(LATEST_SEED[0], LATEST_SEED[1], false);
        initTimer(PelbeBexClient.getOnlineMatch().map(OnlineMatch::getStartTime).orElse(System.currentTimeMillis()));

        RESETTING_WORLD = false;
    }

    /**
     * Starts a fresh timer for LATEST_WORLD_NAME. Match category and RTA mode apply only while the
     * match is playing, and RTA is forced unless the IGT_MODE flag is set. The unpause and start
     * time are applied in every case.
     */
    public static void initTimer(long startTime) {
        InGameTimer.start(LATEST_WORLD_NAME, RunType.RANDOM_SEED);
        InGameTimer timer = InGameTimer.getInstance();
        PelbeBexClient.getOnlineMatch().ifPresent(matchInfo -> {
            if (!matchInfo.getStatus().isPlaying()) return;
            matchInfo.setStartTime(startTime);
            timer.setCategory(matchInfo.getOption().getCategory(), false);
            if (!matchInfo.getOption().getFlag().isEnableFlag(MatchFlag.Type.IGT_MODE)) timer.setRTAMode(true);
        });
        timer.setPause(false, "start the timer for elo");
        timer.setStartTime(startTime);
    }

    public static void changeCompleteState() {
        class_310 mcClient = class_310.method_1551();
        // Runs on the client thread. Every player on the integrated server gets the same game mode
        // createWorld gives spectators, then the credits screen closes itself if it is open,
        // otherwise the current screen is cleared.
        mcClient.execute(() -> {
            class_1132 server = mcClient.method_1576();
            if (server != null) {
                for(class_3222 serverPlayerEntity : server.method_3760().method_14571()) {
                    serverPlayerEntity.method_7336(class_1934.field_9219);
                }
            }
            if (mcClient.field_1755 instanceof class_445) {
                class_445 creditScreen = (class_445)mcClient.field_1755;
                creditScreen.method_25419();
            } else {
                mcClient.method_1507(null);
            }
        });
    }

    /**
     * For example, "123" gives 123, while "abc" fails parsing and gives "abc".hashCode(), which is
     * 96354.
     */
    public static long getSeedFromString(String seedString) {
        try {
            return Long.parseLong(seedString);
        } catch (NumberFormatException e) {
            return seedString.hashCode();
        }
    }

    /**
     * Maps an API path to the time it was fetched and the parsed "data" element. Entries are
     * dropped on expiry or by deleteApiResponseCache.
     */
    private static final HashMap<String, class_3545<Long, JsonElement>> apiResponseCache = Maps.newHashMap();
    public static void deleteApiResponseCache(String target) {
        apiResponseCache.remove(target);
    }

    @Nullable
    public static JsonElement getApiResponse(String target) {
        try {
            if (apiResponseCache.containsKey(target)) {
                // Entries live for 30000 ms. One stored at t=1000 is served until t=31000; at
                // t=31001 it is removed and fetched again.
                if (apiResponseCache.get(target).method_15442() + 30000 >= System.currentTimeMillis()) {
                    return apiResponseCache.get(target).method_15441();
                } else {
                    apiResponseCache.remove(target);
                }
            }

            URL url = new URL(PelbeBexClient.getServerUrl("http") + "/api/" + target);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();

            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(SSLFixer.SOCKET_FACTORY);
            }

            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            // Any status other than 200 returns null and caches nothing, so the next call retries.
            if (conn.getResponseCode() != 200)
                return null;

            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String inputLine;
                while ((inputLine = br.readLine()) != null) {
                    sb.append(inputLine);
                }
            }

            // Only the "data" member of the top-level object is returned and cached. A body that
            // is not an object throws, and the catch below turns that into null.
            JsonElement result = new JsonParser().parse(sb.toString()).getAsJsonObject().get("data");
            apiResponseCache.put(target, new class_3545<>(System.currentTimeMillis(), result));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Days are the largest unit, so a time forty days back is still expressed in days.
     */
    private static final PrettyTime DEFAULT_TIME = new PrettyTime(Locale.getDefault()).setUnits(new JustNow(), new Second(), new Minute(), new Hour(), new Day());
    public static String timeToDateFormat(long time) {
        Date date = new Date(time);
        return DEFAULT_TIME.formatUnrounded(date);
    }

    public static void playSound(class_3414 soundEvent, float pitch, float volume) {
        class_310 client = class_310.method_1551();
        client.execute(() -> client.method_1483().method_4873(class_1109.method_4757(soundEvent, pitch, volume)));
    }
    public static void stopSound() {
        class_310 client = class_310.method_1551();
        client.execute(() -> client.method_1483().method_4881());
    }
    public static void addMessage(class_2561 text) {
        class_310 client = class_310.method_1551();
        client.execute(() -> client.field_1705.method_1743().method_1812(text));
    }

    public static boolean shouldPreGenerateAllDimension() {
        return SpeedRunOption.getOption(RankedOptions.PRE_GENERATE_ALL_DIM)
                && !RESETTING_WORLD
                && PelbeBexClient.getOnlineMatch().map(m -> m.getStatus().isPlaying()).orElse(false);
    }

    public static class_1160 vec3dToVector3f(class_243 vec3d) {
        return new class_1160((float) vec3d.method_10216(), (float) vec3d.method_10214(), (float) vec3d.method_10215());
    }

    /**
     * Usable bytes are divided by one mebibyte and truncated; for example, 1,572,864,000 bytes
     * gives 1500.
     */
    public static int getUsableSpaceInDrive() { return BigInteger.valueOf(PelbeBexClient.GLOBAL_PATH.toFile().getUsableSpace()).divide(FileUtils.ONE_MB_BI).intValue(); }
    /**
     * Needs at least 150 MB of usable space on the drive holding the global path.
     */
    public static boolean hasEnoughSpaceForReplay() { return getUsableSpaceInDrive() >= 150; }
    /**
     * Seconds since the epoch, narrowed to int.
     */
    public static int getUnixTime() { return (int)(System.currentTimeMillis() / 1000L); }

    public static boolean isAprilFirst() {
        return Calendar.getInstance().get(Calendar.MONTH) == Calendar.APRIL && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * Draws the text eight times in colour 0, offset by one pixel in each diagonal and straight
     * direction, and then once in the requested colour at the original position. Drawing the
     * coloured copy last puts it on top of the outline.
     */
    public static void drawTextWithOutLine(class_327 textRenderer, class_4587 matrixStack, class_2561 text, int x, int y, int color) {
        textRenderer.method_27528(matrixStack, text, x + 1.0F, y + 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x + 1.0F, y, 0);
        textRenderer.method_27528(matrixStack, text, x + 1.0F, y - 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x, y - 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x, y + 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x - 1.0F, y + 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x - 1.0F, y, 0);
        textRenderer.method_27528(matrixStack, text, x - 1.0F, y - 1.0F, 0);
        textRenderer.method_27528(matrixStack, text, x, y, color);
    }
}
