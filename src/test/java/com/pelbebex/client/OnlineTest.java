/*
 * Drives the client's online features through TestHost, which launches the client, injects
 * matches, returns emitted events by name and answers API requests from ANSWERS. The tests cover
 * queue, replay and race state, weekly race completion with its delayed return, match completion
 * reporting, reset confirmation rules, the weekly race screen, and caching of API answers. The
 * current race and match are static client state, so each test sets what it needs before
 * asserting.
 */
package com.pelbebex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelbebex.client.anticheat.replay.ReplayProcessor;
import com.pelbebex.client.gui.screen.RankedMainScreen;
import com.pelbebex.client.gui.screen.match.MatchPrivateRoomScreen;
import com.pelbebex.client.gui.screen.match.ResetConfirmScreen;
import com.pelbebex.client.gui.screen.race.RaceInfoScreen;
import com.pelbebex.client.gui.screen.race.RaceResultScreen;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.race.RaceTimeline;
import com.pelbebex.client.info.race.WeeklyRace;
import com.pelbebex.client.info.race.WeeklyRaceRecord;
import com.pelbebex.client.standardrng.SeedSeparateHelper;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.timer.InGameTimer;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;
import com.redlimerl.speedrunigt.timer.category.RunCategories;

import java.util.List;

import net.minecraft.class_1132;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

class OnlineTest {
    /**
     * Builds race 7 with seed strings 11 and abc, an empty leaderboard and a user record with time
     * 99999999, sets its two flags and makes it the current race.
     */
    private static WeeklyRace race(boolean running, boolean practicing) {
        WeeklyRace race = new WeeklyRace(7, "11", "abc", 1700000000, Lists.newArrayList(), PelbeBexClient.GSON.fromJson("{\"time\": 99999999}", WeeklyRaceRecord.class));
        race.setRunning(running);
        race.setPracticing(practicing);
        PelbeBexClient.setCurrentRace(race);
        return race;
    }

    @Test
    void onlineStateFollowsTheMatchQueueRaceAndReplay() throws Exception {
        class_310 client = TestHost.launch();
        // Under TestHost the server URL resolves to localhost on port 17432.
        assertEquals("http://localhost:17432", PelbeBexClient.getServerUrl("http"));
        // A second setCurrentQueue while a queue exists keeps the first queue object, even for
        // another MatchType; only null clears it.
        PelbeBexClient.setCurrentQueue(MatchType.RANKED);
        Object queue = PelbeBexClient.getCurrentQueue().get();
        PelbeBexClient.setCurrentQueue(MatchType.PRIVATE);
        assertSame(queue, PelbeBexClient.getCurrentQueue().get());
        PelbeBexClient.setCurrentQueue(null);
        assertFalse(PelbeBexClient.getCurrentQueue().isPresent());

        // While the match is IDLE, the replay from file is returned; once the status is DONE,
        // which counts as playing, the match's own processor is returned instead.
        PelbeBexClient.CURRENT_REPLAY = new ReplayProcessor(true);
        TestHost.match("{\"status\": \"IDLE\"}");
        assertSame(PelbeBexClient.CURRENT_REPLAY, PelbeBexClient.getReplayProcessor().get());
        OnlineMatch match = TestHost.match("{\"status\": \"DONE\"}");
        assertSame(match.getReplay().getReplayProcessor(), PelbeBexClient.getReplayProcessor().get());
        WeeklyRace race = race(true, true);
        // exitReplay deactivates the match's processor, stops the race counting as playing, and
        // clears CURRENT_REPLAY.
        PelbeBexClient.exitReplay();
        assertFalse(match.getReplay().getReplayProcessor().isActive() || race.isPlaying());
        assertNull(PelbeBexClient.CURRENT_REPLAY);
        // resetOnlinePlay drops both the match and the race.
        PelbeBexClient.resetOnlinePlay();
        assertFalse(PelbeBexClient.getOnlineMatch().isPresent() || PelbeBexClient.getCurrentRace().isPresent());

        // leavePrivateRoom leaves any other screen alone and replaces only a
        // MatchPrivateRoomScreen, swapping in the main screen.
        class_437 notPrivate = new ResetConfirmScreen(null);
        client.method_1507(notPrivate);
        PelbeBexClient.leavePrivateRoom();
        assertSame(notPrivate, client.field_1755);
        client.method_1507(new MatchPrivateRoomScreen(null));
        PelbeBexClient.leavePrivateRoom();
        assertTrue(client.field_1755 instanceof RankedMainScreen);
    }

    @Test
    void raceEndSendsTheResultThenLeavesTheWorld() throws Exception {
        class_310 client = TestHost.launch();
        WeeklyRace race = race(true, false);
        ClientUtils.createWorld(11, 96354, false);
        InGameTimer.complete();
        // The p$race_end event carries race id 7, the in-game time and an empty timeline string
        // when no splits were added; against the stored time of 99999999 the title reads New
        // Best!.
        JsonArray event = TestHost.events("p$race_end").get(0);
        assertEquals(new JsonParser().parse("[\"p$race_end\", 7, " + InGameTimer.getInstance().getInGameTime() + ", \"\"]"), event);
        assertTrue(client.field_1755 instanceof RaceResultScreen);
        assertEquals("New Best!", client.field_1705.title.getString());

        TestHost.EVENTS.clear();
        race = race(true, false);
        ClientUtils.createWorld(11, 96354, false);
        // The splits are sent joined by newlines in RaceTimeline's name:time form, here
        // nether:1000 then end:2000.
        race.getCurrentTimelines().add(new RaceTimeline("nether", 1000));
        race.getCurrentTimelines().add(new RaceTimeline("end", 2000));
        Thread.sleep(20);
        InGameTimer.complete();
        long finalTime = InGameTimer.getInstance().getInGameTime();
        assertEquals("nether:1000\nend:2000", TestHost.events("p$race_end").get(0).get(3).getAsString());
        assertEquals("Final Time (" + InGameTimerUtils.timeToStringFormat(finalTime) + ")", client.field_1705.subtitle.getString());
        // After the finish, the player's game mode is class_1934.field_9219, the same as after a
        // match completion below.
        assertEquals(class_1934.field_9219, client.method_1576().method_3760().method_14571().get(0).getGameMode());

        // After 1.5 seconds and a runTasks call, class_3417.field_15195 is the sound playing.
        // After 11 seconds in all, field_1687 is null, a RaceInfoScreen is open and the race no
        // longer runs.
        Thread.sleep(1500);
        client.runTasks();
        assertEquals(class_3417.field_15195, client.method_1483().playing.get(0).sound);
        Thread.sleep(9500);
        client.runTasks();
        assertTrue(client.field_1755 instanceof RaceInfoScreen);
        assertNull(client.field_1687);
        assertFalse(race.isRunning());
    }

    @Test
    void matchEndReportsTheInventoryAndBlocksTheMatch() throws Exception {
        class_310 client = TestHost.launch();
        ClientUtils.createWorld(1, 2, false);
        OnlineMatch match = TestHost.match("{\"status\": \"RUNNING\"}");
        // Puts one item into field_7548 and one into field_7544 and sets field_7520 to 7, so the
        // completion event can be checked against them.
        client.field_1724.field_7514.field_7548.add(new class_1799(new class_1738(class_1740.field_21977)));
        client.field_1724.field_7514.field_7544.add(new class_1799(class_1802.field_8367));
        client.field_1724.field_7520 = 7;
        InGameTimer.complete();
        JsonArray event = TestHost.events("p$complete").get(0);
        // p$complete lists the retimed in-game time, then 0.0, the 7 set above and four booleans;
        // afterwards the match blocks behaviours.
        assertEquals(new JsonParser().parse("[\"p$complete\", " + InGameTimer.getInstance().getRetimedInGameTime() + ", 0.0, 7, false, true, true, false]"), event);
        assertEquals(class_1934.field_9219, client.method_1576().method_3760().method_14571().get(0).getGameMode());
        assertTrue(match.shouldBlockBehaviors());
    }

    @Test
    void resetConfirmMakesAFreshWorldOnlyWhereItMay() throws Exception {
        class_310 client = TestHost.launch();
        // startTime 1000 is earlier than any current time, so gameplay counts as interactable for
        // this match.
        OnlineMatch match = TestHost.match("{\"status\": \"RUNNING\", \"startTime\": 1000}");
        ClientUtils.createWorld(5, 6, false);
        class_1132 server = client.method_1576();
        ResetConfirmScreen screen = new ResetConfirmScreen(null);
        client.method_1507(screen);
        // In a running match, confirming sends a reset timeline event and replaces the integrated
        // server with a new world reporting seed 5, and the timer restarts in RTA mode under ANY.
        TestHost.press(screen, "gui.yes");
        assertEquals(new JsonParser().parse("[\"p$timeline\", \"projectelo.timeline.reset\", true, \"0, 0, 0\"]"), TestHost.events("p$timeline").get(0));
        assertNotSame(server, client.method_1576());
        assertEquals(5, client.method_1576().method_30002().method_8412());
        InGameTimer timer = InGameTimer.getInstance();
        assertTrue(timer.isRTAMode() && timer.getCategory() == RunCategories.ANY);
        assertTrue(timer.getInGameTime() >= System.currentTimeMillis() - 2000);

        server = client.method_1576();
        // Once the match blocks behaviours, confirming leaves the same server in place.
        match.setBlockBehaviors(true);
        TestHost.press(screen, "gui.yes");
        assertSame(server, client.method_1576());

        // With no match, a running race refuses the reset, while a practice race resets and then
        // becomes running.
        PelbeBexClient.setOnlineMatch(null);
        WeeklyRace race = race(true, false);
        TestHost.press(screen, "gui.yes");
        assertSame(server, client.method_1576());
        race.setRunning(false);
        race.setPracticing(true);
        TestHost.press(screen, "gui.yes");
        assertNotSame(server, client.method_1576());
        assertTrue(race.isRunning());
        // Pressing gui.no on a screen with a null parent leaves field_1755 null.
        client.method_1507(screen);
        TestHost.press(screen, "gui.no");
        assertNull(client.field_1755);
    }

    @Test
    void weeklyRaceScreenLoadsTheWeekAndSteps() throws Exception {
        class_310 client = TestHost.launch();
        // Answers are keyed by path plus the local player's uuid query: weekly-race/0 returns race
        // 12, and weekly-race/11 returns race 11.
        String uuid = "?uuid=" + PelbeBexClient.LOCAL_PLAYER.getUUIDString();
        String players = "\"leaderboard\": [{\"player\": {\"uuid\": \"0f8fad5b-d9cb-469f-a165-70867728950e\", \"nickname\": \"Alice\"}, \"time\": 754321, \"rank\": 1}], \"user\": null}}";
        TestHost.ANSWERS.put("weekly-race/0" + uuid, "{\"data\": {\"id\": 12, \"seed\": {\"overworld\": \"12\", \"nether\": \"abc\"}, \"endsAt\": 1700000000, " + players);
        TestHost.ANSWERS.put("weekly-race/11" + uuid, "{\"data\": {\"id\": 11, \"seed\": {\"overworld\": \"11\", \"nether\": \"11\"}, \"endsAt\": 2000000000, " + players);
        List<String> tooltips = Lists.newArrayList();
        // Overriding method_25424 records each tooltip's text instead of drawing it.
        RaceInfoScreen screen = new RaceInfoScreen(null) {
            @Override
            public void method_25424(class_4587 matrices, class_2561 text, int x, int y) {
                tooltips.add(text.getString());
            }
        };
        client.method_1507(screen);
        // The screen is ticked with method_25393 until TestHost.until sees a Start button.
        assertTrue(TestHost.until(() -> {
            screen.method_25393();
            return TestHost.button(screen, "Start") != null;
        }));
        assertEquals(12, PelbeBexClient.getCurrentRace().get().getID());
        // For race 12, with endsAt 1700000000, Start is inactive, and hovering at 323, 179 gives
        // the ended tooltip.
        assertFalse(TestHost.button(screen, "Start").field_22763);
        screen.method_25394(new class_4587(), 323, 179, 0);
        assertEquals(Lists.newArrayList("This weekly race has ended."), tooltips);
        // Clicking at 10, 43 makes the single leaderboard entry the opponent and shows the
        // advancements toggle.
        screen.method_25402(10, 43, 0);
        assertEquals("Alice", PelbeBexClient.getCurrentRace().get().getOpponent().getNickname());
        assertTrue(TestHost.button(screen, "Show Advancements: options.on").field_22764);

        // Practice marks the race as practicing and builds a world whose nether seed, read through
        // SeedSeparateHelper, is 96354.
        TestHost.press(screen, "Practice");
        assertTrue(PelbeBexClient.getCurrentRace().get().isPracticing());
        assertEquals(96354L, ((SeedSeparateHelper) client.method_1576().method_30002().method_8401()).ss$getNetherSeed());

        client.method_1507(screen);
        screen.method_25393();
        // The < button opens week 11, whose endsAt of 2000000000 leaves Start active, while the
        // current race stays 12.
        TestHost.press(screen, "<");
        RaceInfoScreen previous = (RaceInfoScreen) client.field_1755;
        assertTrue(TestHost.until(() -> {
            previous.method_25393();
            return TestHost.button(previous, "Start") != null;
        }));
        assertTrue(TestHost.button(previous, "Start").field_22763);
        assertEquals(12, PelbeBexClient.getCurrentRace().get().getID());

        // Week 99 has no answer, so even after waiting, no Start button is built.
        RaceInfoScreen failing = new RaceInfoScreen(null, 99);
        client.method_1507(failing);
        Thread.sleep(1000);
        failing.method_25393();
        assertNull(TestHost.button(failing, "Start"));
        // The weekly answers are removed so they cannot affect other tests that share ANSWERS.
        TestHost.ANSWERS.keySet().removeIf(target -> target.startsWith("weekly-race"));
    }

    @Test
    void apiAnswersAreKeptUntilDeletedAndFailuresAreNot() throws Exception {
        TestHost.launch();
        // A successful answer is cached: changing ANSWERS has no effect until
        // deleteApiResponseCache drops the entry.
        TestHost.ANSWERS.put("fetch", "{\"data\": 1}");
        assertEquals(1, ClientUtils.getApiResponse("fetch").getAsInt());
        TestHost.ANSWERS.put("fetch", "{\"data\": 2}");
        assertEquals(1, ClientUtils.getApiResponse("fetch").getAsInt());
        ClientUtils.deleteApiResponseCache("fetch");
        assertEquals(2, ClientUtils.getApiResponse("fetch").getAsInt());

        // A missing answer gives null and is not cached, so a later answer is seen; a body without
        // a data field, or one that is not an object, also gives null.
        assertNull(ClientUtils.getApiResponse("later"));
        TestHost.ANSWERS.put("later", "{\"data\": 3}");
        assertEquals(3, ClientUtils.getApiResponse("later").getAsInt());
        TestHost.ANSWERS.put("no-data", "{\"other\": 1}");
        assertNull(ClientUtils.getApiResponse("no-data"));
        TestHost.ANSWERS.put("not-an-object", "[1]");
        assertNull(ClientUtils.getApiResponse("not-an-object"));
    }
}
