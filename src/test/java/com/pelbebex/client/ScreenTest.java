/*
 * Drives the client's screens and the /seed command in a game launched through TestHost, and
 * checks what they show or do for each match state. Every test starts with TestHost.launch(), so
 * no match, replay or separated seed carries over from an earlier test. Matches are built from
 * JSON with TestHost.match. Buttons are found and clicked by their label string, compared exactly
 * as it stands, including key text such as options.off. seedCommand empties the messages list
 * before running /seed, so only that command's output is read back.
 */
package com.pelbebex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.pelbebex.client.anticheat.replay.ReplayProcessor;
import com.pelbebex.client.gui.screen.match.LeaveMatchConfirmScreen;
import com.pelbebex.client.gui.screen.match.ResetConfirmScreen;
import com.pelbebex.client.gui.widget.MatchChatWidget;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.pelbebex.client.utils.ClientUtils;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import me.voidxwalker.worldpreview.WorldPreview;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3928;
import net.minecraft.class_408;
import net.minecraft.class_418;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

class ScreenTest {
    /**
     * Fixed UUID for the second player. It is used in the match JSON, for the mute check and to
     * search the saved muted-players.json.
     */
    private static final String RIVAL = "0f8fad5b-d9cb-469f-a165-70867728950e";

    /**
     * Clears the messages list first, so the returned strings are only what "/seed" produced
     * through field_1724.method_3142, in the order they were added.
     */
    private static List<String> seedCommand(class_310 client) {
        client.field_1705.method_1743().messages.clear();
        client.field_1724.method_3142("/seed");
        return client.field_1705.method_1743().messages.stream().map(class_2561::getString).collect(Collectors.toList());
    }

    /**
     * Builds a class_408 whose method_27535 adds each text's string to drawn instead of drawing
     * it. Callers pass a CopyOnWriteArrayList, so the assertions can read the list no matter which
     * thread the render added from.
     */
    private static class_408 chat(List<String> drawn) {
        return new class_408("") {
            @Override
            public void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) {
                drawn.add(text.getString());
            }
        };
    }

    @Test
    void seedCommandFollowsTheMatchReplayAndSeparatedSeeds() throws Exception {
        class_310 client = TestHost.launch();
        ClientUtils.createWorld(42, 42, false);
        // With equal seeds (42 and 42), /seed answers with the single key commands.seed.success,
        // with no separated output.
        assertEquals("commands.seed.success", String.join("", seedCommand(client)));
        ClientUtils.createWorld(42, 7, false);
        // With 42 and 7, the output comes as two messages, joined here as "Overworld Seed:
        // [42]Nether Seed: [7]".
        assertEquals("Overworld Seed: [42]Nether Seed: [7]", String.join("", seedCommand(client)));
        TestHost.match("{\"status\": \"RUNNING\"}");
        // Any RUNNING match makes /seed an unknown command; only the first message is checked.
        assertTrue(seedCommand(client).get(0).startsWith("Unknown or incomplete command"));
        TestHost.match("{\"status\": \"IDLE\"}");
        PelbeBexClient.CURRENT_REPLAY = new ReplayProcessor(false);
        // With the match IDLE but a ReplayProcessor in CURRENT_REPLAY, /seed stays unknown.
        assertTrue(seedCommand(client).get(0).startsWith("Unknown or incomplete command"));
        // CURRENT_REPLAY is still set here, since only launch() clears it. So a scout_route game
        // mode with enableSeed true brings /seed back despite both the running match and the
        // replay.
        TestHost.match("{\"status\": \"RUNNING\", \"option\": {\"gameMode\": {\"type\": \"scout_route\", \"enableSeed\": true}}}");
        ClientUtils.createWorld(42, 7, false);
        assertEquals("Overworld Seed: [42]Nether Seed: [7]", String.join("", seedCommand(client)));
    }

    @Test
    void worldPreviewStopsWhileAMatchPlays() throws Exception {
        class_310 client = TestHost.launch();
        // Rendering this screen also runs the head injection of LevelLoadingScreenMixin, which
        // counts every call in WorldPreview.previews.
        class_3928 screen = new class_3928(null);
        WorldPreview.inPreview = true;
        screen.method_25394(new class_4587(), 0, 0, 0);
        assertTrue(WorldPreview.inPreview);
        // previews is static and only ever grows, so expecting 1 here assumes no earlier test in
        // the JVM rendered a class_3928.
        assertEquals(1, WorldPreview.previews);
        TestHost.match("{\"status\": \"RUNNING\"}");
        screen.method_25394(new class_4587(), 0, 0, 0);
        assertFalse(WorldPreview.inPreview);
        // previews staying at 1 while inPreview turns false shows that, with a RUNNING match, the
        // mixin's handler did not run on this render.
        assertEquals(1, WorldPreview.previews);
    }

    @Test
    void chatScreenMutesPlayersRestoresTextAndShowsTheMode() throws Exception {
        class_310 client = TestHost.launch();
        // Lists the local player as Tester and RIVAL as Rival, so the mute buttons are labelled
        // with these nicknames.
        TestHost.match("{\"status\": \"RUNNING\", \"players\": [{\"uuid\": \"" + PelbeBexClient.LOCAL_PLAYER.getUUID() + "\", \"nickname\": \"Tester\"}, {\"uuid\": \"" + RIVAL + "\", \"nickname\": \"Rival\"}]}");
        // muted-players.json stays on disk under GLOBAL_PATH, so a mute saved by an earlier run is
        // removed first and Rival's button starts at options.off.
        PlayerMuteManager.removePlayer(UUID.fromString(RIVAL));
        List<String> drawn = new CopyOnWriteArrayList<>();
        MatchChatWidget.CHAT_CONTEXT = "/seed";
        MatchChatWidget.CHAT_CONTEXT_WIDGET = true;
        client.method_1507(chat(drawn));
        client.field_1755.method_25394(new class_4587(), 0, 0, 0);
        // With CHAT_CONTEXT and CHAT_CONTEXT_WIDGET set, rendering field_1755 after opening the
        // first recording chat adds nothing to drawn.
        assertTrue(drawn.isEmpty());
        class_408 chat = chat(drawn);
        client.method_1507(chat);
        // The local player gets no mute button; only other players listed in the match do.
        assertNull(TestHost.button(chat, "Mute Tester: options.off"));
        TestHost.press(chat, "Mute Rival: options.off");
        assertTrue(PlayerMuteManager.isMutedPlayer(UUID.fromString(RIVAL)));
        assertNotNull(TestHost.button(chat, "Mute Rival: options.on"));
        // One press both marks Rival as muted and writes the UUID to muted-players.json before the
        // press returns.
        assertTrue(new String(Files.readAllBytes(PelbeBexClient.GLOBAL_PATH.resolve("muted-players.json"))).contains(RIVAL));
        chat.method_25394(new class_4587(), 0, 0, 0);
        // The first text this chat draws is the chat mode with its two key names, shown as the raw
        // key strings.
        assertEquals("Public (key.keyboard.left.control+key.keyboard.p)", drawn.get(0));

        // The returned OnlineMatch is the instance the client now holds, so isChatDisabled is read
        // on the object the button changed.
        OnlineMatch match = TestHost.match("{\"status\": \"RUNNING\", \"type\": \"PRIVATE\"}");
        client.method_1507(new class_408(""));
        TestHost.press(client.field_1755, "Mute Match Chat: options.off");
        assertTrue(match.isChatDisabled());
    }

    @Test
    void deathScreenAsksBeforeResettingOrLeaving() throws Exception {
        class_310 client = TestHost.launch();
        ClientUtils.createWorld(1, 1, false);
        // DISABLE_RESET is enabled for this match.
        TestHost.match("{\"status\": \"RUNNING\", \"option\": {\"flag\": {\"enabled\": [\"DISABLE_RESET\"]}}}");
        class_418 death = new class_418(null, false);
        client.method_1507(death);
        // Reset World is still added despite DISABLE_RESET; its field_22761 is 180.
        assertEquals(180, TestHost.button(death, "Reset World").field_22761);
        death.method_25394(new class_4587(), 0, 0, 0);
        // Forfeit Match starts with field_22763 false and only turns true after the loop below has
        // called method_25393 twenty times.
        assertFalse(TestHost.button(death, "Forfeit Match").field_22763);
        for (int i = 0; i < 20; i++) { death.method_25393(); death.method_25394(new class_4587(), 0, 0, 0); }
        assertTrue(TestHost.button(death, "Forfeit Match").field_22763);
        // DISABLE_RESET keeps Reset World's field_22763 false even after the twenty calls.
        assertFalse(TestHost.button(death, "Reset World").field_22763);
        TestHost.press(death, "Forfeit Match");
        assertTrue(client.field_1755 instanceof LeaveMatchConfirmScreen);
        TestHost.press(client.field_1755, "gui.yes");
        // Answering gui.yes on LeaveMatchConfirmScreen ends with field_1724.respawnRequested set.
        assertTrue(client.field_1724.respawnRequested);

        class_418 hardcore = new class_418(null, true);
        client.method_1507(hardcore);
        // The screen built with true has no Reset World button at all.
        assertNull(TestHost.button(hardcore, "Reset World"));
        for (int i = 0; i < 20; i++) hardcore.method_25393();
        TestHost.press(hardcore, "deathScreen.spectate");
        // On this screen, deathScreen.spectate opens ResetConfirmScreen instead.
        assertTrue(client.field_1755 instanceof ResetConfirmScreen);
        // The new match enables only DISABLE_FORFEIT, so DISABLE_RESET no longer applies.
        // Reopening the same screen object rebuilds its buttons under these flags.
        TestHost.match("{\"status\": \"RUNNING\", \"option\": {\"flag\": {\"enabled\": [\"DISABLE_FORFEIT\"]}}}");
        client.method_1507(hardcore);
        for (int i = 0; i < 20; i++) { hardcore.method_25393(); hardcore.method_25394(new class_4587(), 0, 0, 0); }
        assertFalse(TestHost.button(hardcore, "Forfeit Match").field_22763);
    }
}
