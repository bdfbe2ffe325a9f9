/*
 * Serves as the mod's client and pre-launch entry point, and as a static hub for shared state:
 * server addresses, storage paths, a two-thread executor, a Gson instance, and the current match,
 * queue, race and replay. The static initializer runs first. It applies the SSL helper, builds the
 * anti-cheat manager (left null if its data fails to load), resolves the mod container and
 * prepares the storage folders. onPreLaunch and onInitializeClient then pass their phase to the
 * anti-cheat manager when it is present. Other code reads and replaces the current match, queue
 * and race through the Optional getters and nullable setters, and initCompletion registers a
 * timer-completion hook that reports a finished weekly race or online match over the socket.
 */
package com.pelbebex.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelbebex.client.anticheat.AntiCheatManager;
import com.pelbebex.client.anticheat.replay.ReplayProcessor;
import com.pelbebex.client.anticheat.replay.file.ReplayManager;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.gui.screen.RankedMainScreen;
import com.pelbebex.client.gui.screen.match.MatchPrivateRoomScreen;
import com.pelbebex.client.gui.screen.race.RaceInfoScreen;
import com.pelbebex.client.gui.screen.race.RaceResultScreen;
import com.pelbebex.client.gui.widget.MatchChatWidget;
import com.pelbebex.client.info.BannerInfo;
import com.pelbebex.client.info.match.EventMode;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.match.online.MatchArgument;
import com.pelbebex.client.info.match.online.MatchOption;
import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.OnlineQueue;
import com.pelbebex.client.info.match.online.gamemode.GameMode;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.info.player.PlayerConnections;
import com.pelbebex.client.info.player.PlayerPermission;
import com.pelbebex.client.info.race.RaceTimeline;
import com.pelbebex.client.info.race.WeeklyRace;
import com.pelbebex.client.interaction.AutoRequestManager;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;
import com.pelbebex.client.utils.SSLFixer;
import com.pelbebex.client.utils.UpdateChecker;
import com.redlimerl.speedrunigt.option.SpeedRunOption;
import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.security.Security;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class PelbeBexClient
        implements ClientModInitializer, PreLaunchEntrypoint {

    public static final String MOD_ID = "pelbebex";
    public static final Logger LOGGER = LogManager.getLogger("MCSR-Ranked");
    /**
     * Uses a local server only in a development environment and only when the bypass-dev-server
     * environment variable is unset; every other case uses the production host.
     */
    public static final String SERVER_URL = System.getenv("bypass-dev-server") == null && FabricLoader.getInstance().isDevelopmentEnvironment() ? "localhost:17432" : "game-server.example";
    /**
     * Applies the same test as SERVER_URL, so in development replays come over plain HTTP from the
     * local server's /replay/ path.
     */
    public static final String REPLAY_CDN_URL = System.getenv("bypass-dev-server") == null && FabricLoader.getInstance().isDevelopmentEnvironment() ? "http://"+SERVER_URL+"/replay/" : "https://replay-cdn.example/";
    public static final ModContainer MOD_CONTAINER;
    /**
     * Not final because the static block chooses it: a user-home folder if that folder is
     * readable, writable and executable, otherwise a folder under the game directory.
     */
    public static Path GLOBAL_PATH;
    public static final File TEMP_REPLAY_FILE;
    public static final Path REPLAY_CACHE_PATH;
    /**
     * Lets at most two submitted tasks run at once; the race-completion hook uses it for its
     * delayed sound and screen change.
     */
    public static final ExecutorService THREAD_EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Registers the game-mode adapter so GameMode values can be serialized; null fields are
     * written out rather than omitted.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().registerTypeAdapterFactory(GameMode.GSON_ADAPTER).create();
    private static OnlineMatch ONLINE_MATCH = null;
    private static OnlineQueue ONLINE_QUEUE = null;
    private static WeeklyRace SEED_RACE = null;
    public static ReplayProcessor CURRENT_REPLAY = null;
    public static Queue<class_3545<Integer, OnlinePlayer>> RECENT_MATCHES = Queues.newArrayDeque();
    public static OnlinePlayer LOCAL_PLAYER = null;
    public static PlayerConnections PLAYER_CONNECTIONS = null;
    public static MatchArgument MATCH_ARGUMENT = null;
    public static EventMode CURRENT_EVENT = null;
    public static int REFRESH_CACHED = 0;
    public static BannerInfo BANNER_INFO = null;
    public static PlayerPermission PLAYER_PERMISSION = null;
    public static MatchOption LAST_MATCH_OPTION = null;
    public static boolean PRIVATE_CHAT_MODE = false;

    //Anti-cheat
    private static final AntiCheatManager antiCheatManager;
    static {
        // A failure in the SSL helper is only printed, so class loading continues without it.
        try {
            SSLFixer.fixer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AntiCheatManager loadedManager;
        // A failed whitelist load leaves the manager null; this class reaches it only through
        // getAntiCheatManager, which then returns an empty Optional.
        try {
            loadedManager = new AntiCheatManager();
        } catch (IOException e) {
            LOGGER.error("Failed to load mod whitelist data. [{}]", e.getMessage());
            loadedManager = null;
        }
        antiCheatManager = loadedManager;

        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer(MOD_ID);
        // Without the mod's own container the class cannot initialize, so loading stops with an
        // exception here.
        if (!container.isPresent()) throw new RuntimeException("Mod container has not found.");
        MOD_CONTAINER = container.get();

        // Backslashes in the home path become forward slashes. The permission checks return false
        // when the folder does not exist yet, so a first run with no such folder falls back to the
        // game directory.
        File globalPath = new File(System.getProperty("user.home").replace("\\","/"), MOD_ID);
        if (globalPath.canWrite() && globalPath.canExecute() && globalPath.canRead()) {
            GLOBAL_PATH = globalPath.toPath();
        } else {
            GLOBAL_PATH = FabricLoader.getInstance().getGameDir().resolve(MOD_ID);
        }

        TEMP_REPLAY_FILE = GLOBAL_PATH.resolve("replay_temp.rpd").toFile();
        // The temporary replay file is removed only when the JVM shuts down normally.
        TEMP_REPLAY_FILE.deleteOnExit();

        REPLAY_CACHE_PATH = GLOBAL_PATH.resolve("replay-cached");
        // Also creates GLOBAL_PATH if it is missing; the boolean result is ignored, so a location
        // that cannot be created is not reported here.
        REPLAY_CACHE_PATH.toFile().mkdirs();
    }

    public static Optional<OnlineMatch> getOnlineMatch() {
        return Optional.ofNullable(ONLINE_MATCH);
    }

    public static void setOnlineMatch(@Nullable OnlineMatch onlineMatch) {
        ONLINE_MATCH = onlineMatch;
    }

    public static Optional<OnlineQueue> getCurrentQueue() {
        return Optional.ofNullable(ONLINE_QUEUE);
    }

    /**
     * Null clears the queue. A non-null type creates a queue only when none exists, so a later
     * call with a different type keeps the existing queue and its original type.
     */
    public static void setCurrentQueue(@Nullable MatchType matchType) {
        if (matchType == null) {
            ONLINE_QUEUE = null;
            return;
        }

        if (ONLINE_QUEUE == null) {
            ONLINE_QUEUE = new OnlineQueue(matchType);
        }
    }

    public static Optional<WeeklyRace> getCurrentRace() {
        return Optional.ofNullable(SEED_RACE);
    }

    public static void setCurrentRace(WeeklyRace race) {
        SEED_RACE = race;
    }

    /**
     * While the online match reports playing, the match's own replay processor takes precedence
     * over CURRENT_REPLAY; otherwise CURRENT_REPLAY is returned, which may be empty.
     */
    public static Optional<ReplayProcessor> getReplayProcessor() {
        if (getOnlineMatch().map(matchInfo -> matchInfo.getStatus().isPlaying()).orElse(false)) {
            return Optional.ofNullable(getOnlineMatch().get().getReplay().getReplayProcessor());
        }
        return Optional.ofNullable(CURRENT_REPLAY);
    }

    @Override
    public void onInitializeClient() {
        // The session string passed to UUID.fromString must be in dashed UUID form, or client
        // initialization throws IllegalArgumentException.
        class_320 session = class_310.method_1551().method_1548();
        LOCAL_PLAYER = new OnlinePlayer(UUID.fromString(session.method_1673()), session.method_1676());

        // Usually the folder already exists, because the static block's mkdirs on the cache path
        // also creates its parent; mkdir then returns false without error.
        GLOBAL_PATH.toFile().mkdir();

        PlayerMuteManager.load();

        UpdateChecker.check();

        PelbeBexClient.getAntiCheatManager().ifPresent(AntiCheatManager::preClient);
        LOGGER.info("System Java Runtime Build: {}", System.getProperty("java.runtime.version"));

        // Registers the completion hook once, at client start.
        initCompletion();
    }

    @Override
    public void onPreLaunch() {
        try
        {
            // Limits how long successful DNS lookups are kept in the JVM-wide cache to 60 seconds,
            // so a change in a host's address is picked up.
            Security.setProperty("networkaddress.cache.ttl" , "60");
            // Clears the static profilingEnabled flag in EventFactory by reflection; if the field
            // is missing or inaccessible, the exception is printed and launch continues.
            Field field = EventFactory.class.getDeclaredField("profilingEnabled");
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        catch (Exception noFabricAPI) {
            noFabricAPI.printStackTrace();
        }

        PelbeBexClient.getAntiCheatManager().ifPresent(AntiCheatManager::preLaunch);
    }

    public static void runningSchedule() {
        AutoRequestManager.load();
    }

    public static Optional<AntiCheatManager> getAntiCheatManager() {
        return Optional.ofNullable(antiCheatManager);
    }

    public static String getServerUrl(String prefix) {
        return getServerUrl(prefix, true);
    }

    // Local and development hosts never get the secure "s" suffix
    public static String getServerUrl(String prefix, boolean https) {
        return prefix + (https ? (SERVER_URL.startsWith("localhost") || SERVER_URL.contains("devbox")) ? "" : "s" : "") + "://" + SERVER_URL;
    }

    public static void leavePrivateRoom() {
        // Only a private-room screen is replaced with the main screen; any other open screen is
        // left as it is.
        class_437 screen = class_310.method_1551().field_1755;
        if (screen instanceof MatchPrivateRoomScreen) {
            class_310.method_1551().method_1507(RankedMainScreen.create());
        }
    }

    public static void resetOnlinePlay() {
        // Clears only the match, the race and the chat; the queue, CURRENT_REPLAY and LOCAL_PLAYER
        // are kept.
        setOnlineMatch(null);
        setCurrentRace(null);
        MatchChatWidget.clearChat();
    }

    public static void exitReplay() {
        getCurrentRace().ifPresent(weeklyRace -> {
            weeklyRace.setRunning(false);
            weeklyRace.setPracticing(false);
        });
        // Runs before CURRENT_REPLAY is cleared, so it still finds and deactivates either the
        // playing match's processor or the stored replay.
        getReplayProcessor().ifPresent(replayProcessor -> replayProcessor.setActive(false));
        ReplayManager.REPLAY_LOAD_THREAD = null;
        CURRENT_REPLAY = null;
    }

    public static void initCompletion() {
        // The race branch and the match branch are tested independently, so both run if a running
        // race and a running match exist at the same time.
        InGameTimer.onComplete(timer -> {
            if (getCurrentRace().map(WeeklyRace::isRunning).orElse(false)) {
                WeeklyRace race = getCurrentRace().get();
                ClientUtils.changeCompleteState();

                // Takes the time from the singleton timer, while the match branch below uses the
                // callback timer's retimed time.
                long finalTime = InGameTimer.getInstance().getInGameTime();
                StringBuilder stringBuilder = new StringBuilder();
                for (RaceTimeline timeline : race.getCurrentTimelines()) {
                    stringBuilder.append(timeline.toString()).append("\n");
                }

                // Dropping the last character removes the trailing newline; with no timelines the
                // text is empty.
                SocketInstance.getInstance().emit("p$race_end", race.getID(), finalTime, stringBuilder.length() == 0 ? "" : stringBuilder.substring(0, stringBuilder.length() - 1));

                class_310 client = class_310.method_1551();
                client.method_1507(new RaceResultScreen());
                // Shows the new-best title only when an earlier personal time exists and is
                // strictly larger than this run; an equal time shows the completed title.
                client.field_1705.method_1763(race.getUser() != null && race.getUser().getTime() > finalTime
                        ? new class_2588("projectelo.title.new_best").method_27695(class_124.field_1054, class_124.field_1067)
                        : new class_2588("projectelo.title.completed").method_27695(class_124.field_1075, class_124.field_1067), null, 0, 0, 0);
                client.field_1705.method_1763(null, new class_2588("projectelo.text.match.final_time").method_10852(new class_2585(String.format(" (%s)", InGameTimerUtils.timeToStringFormat(finalTime))).method_27692(class_124.field_1075)), 0, 0, 0);
                client.field_1705.method_1763(null, null, 20, 120, 20);

                // Waits off the calling thread, so the 1 s and 9 s sleeps do not block it. An
                // interrupt skips the remaining sleeps and any sound not yet played, but leaving
                // the world still runs.
                THREAD_EXECUTOR.submit(() -> {
                    try {
                        Thread.sleep(1000);
                        ClientUtils.playSound(class_3417.field_15195, 1.0f, SpeedRunOption.getOption(RankedOptions.END_SOUND_VOLUME));
                        Thread.sleep(9000);
                    } catch (InterruptedException ignored) {}
                    // Posts leaving the world and opening the info screen back through
                    // client.execute instead of doing it on the executor thread.
                    client.execute(() -> {
                        ClientUtils.leaveWorld();
                        client.method_1507(new RaceInfoScreen());
                    });
                });
            }

            // Requires the status to be exactly RUNNING before completion is reported.
            if (getOnlineMatch().map(match -> match.getStatus() == MatchStatus.RUNNING).orElse(false)) {
                boolean netherite = false;
                boolean egap = false;
                boolean ironHoe = false;
                int level = 0;
                class_746 clientPlayer = class_310.method_1551().field_1724;
                // With no player present, all three flags stay false and level stays 0, but
                // completion is still sent.
                if (clientPlayer != null) {
                    List<class_1799> itemStacks = Lists.newArrayList();
                    // Merges the three inventory lists into one list so a single loop checks every
                    // stack.
                    itemStacks.addAll(clientPlayer.field_7514.field_7548);
                    itemStacks.addAll(clientPlayer.field_7514.field_7547);
                    itemStacks.addAll(clientPlayer.field_7514.field_7544);

                    for (class_1799 itemStack : itemStacks) {
                        class_1792 item = itemStack.method_7909();
                        // netherite becomes true for an armor item whose material is
                        // class_1740.field_21977 or for the item class_1802.field_22020; the flags
                        // are only ever set to true, so one matching stack anywhere is enough.
                        if (item instanceof class_1738 && ((class_1738)item).method_7686() == class_1740.field_21977) {
                            netherite = true;
                        }
                        if (item == class_1802.field_22020) {
                            netherite = true;
                        }
                        if (item == class_1802.field_8367) {
                            egap = true;
                        }
                        if (item == class_1802.field_8609) {
                            ironHoe = true;
                        }
                    }

                    // Level is read only when a player exists, from its field_7520.
                    level = clientPlayer.field_7520;
                }

                ClientUtils.changeCompleteState();
                OnlineMatch onlineMatch = getOnlineMatch().get();
                onlineMatch.setBlockBehaviors(true);
                // Sends the callback timer's retimed time, then the local data's max dragon
                // damage, the level, the armor flag and the three item flags, in that order.
                SocketInstance.getInstance().emit("p$complete", timer.getRetimedInGameTime(), onlineMatch.getLocalData().getMaxDragonDamage(), level, onlineMatch.getLocalData().hasEquipArmor(), netherite, egap, ironHoe);
            }
        });
    }
}
