/*
 * Shows one weekly race: its number and end time, the player's own record, a leaderboard list, and
 * buttons to change week, practise or start. Construction submits a background request, and until
 * its result is parsed into raceInfo, init adds only a cancel button and render shows a loading
 * message. Each tick checks for loaded race info with no list built yet, and then initWidgets
 * clears the children and builds the full layout. Selecting a leaderboard entry sets that player
 * as the opponent and reveals the advancement toggle. The selected entry's time and rank are then
 * drawn against the user's own.
 */
package com.pelbebex.client.gui.screen.race;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.RankedMainScreen;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.gui.widget.FreeSizeButtonWidget;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.race.WeeklyRace;
import com.pelbebex.client.info.race.WeeklyRaceRecord;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_435;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

import org.jetbrains.annotations.Nullable;

public class RaceInfoScreen extends RankedScreen {
    /**
     * A 16-pixel-tall texture holding two 8-pixel frames, one above the other, that the own-record
     * marker alternates between.
     */
    private static final class_2960 TRIAL_ICON = new class_2960("realms", "textures/gui/realms/trial_icon.png");

    /**
     * Week requested from the API; 0 asks for the current race and is the only id that updates the
     * client's current race.
     */
    private final int weekId;

    /**
     * Set from the executor thread once the reply is parsed; null means the screen is still
     * loading.
     */
    private WeeklyRace raceInfo = null;
    /**
     * Null until initWidgets builds it; init sets it back to null so the layout is rebuilt on the
     * next tick.
     */
    private RaceRecordWidget raceRecordWidget = null;

    private FreeSizeButtonWidget advancementLogButton = null;
    private class_4185 loadingCancelButton = null;
    private FreeSizeButtonWidget playButton = null;

    /**
     * Loading starts here, before init, so the request is already running while the screen opens.
     */
    public RaceInfoScreen(class_437 parent, int weekId) {
        super(parent, new class_2588("projectelo.title.weekly_race"));
        this.weekId = weekId;
        loadRaceInfo();
    }

    /**
     * Shows week 0, the id that marks the current race (see loadRaceInfo).
     */
    public RaceInfoScreen(class_437 parent) {
        this(parent, 0);
    }

    /**
     * Opens the current race with the ranked main screen as its parent.
     */
    public RaceInfoScreen() {
        this(RankedMainScreen.create());
    }

    /**
     * Runs on the shared executor. It fetches the race for weekId with the local player's UUID and
     * converts each leaderboard element with Gson. It then builds a WeeklyRace from the id, both
     * seeds, endsAt, the leaderboard and the user's own record. A null response leaves raceInfo
     * null, so the screen stays on its loading view.
     */
    public void loadRaceInfo() {
        PelbeBexClient.THREAD_EXECUTOR.submit(()-> {
            JsonElement result = ClientUtils.getApiResponse("weekly-race/" + weekId + "?uuid="+PelbeBexClient.LOCAL_PLAYER.getUUIDString());
            if (result == null) return;

            JsonObject jsonObject = result.getAsJsonObject();
            List<WeeklyRaceRecord> leaderboard = Lists.newArrayList();
            for (JsonElement record : jsonObject.getAsJsonArray("leaderboard")) {
                leaderboard.add(PelbeBexClient.GSON.fromJson(record, WeeklyRaceRecord.class));
            }
            this.raceInfo = new WeeklyRace(
                    jsonObject.get("id").getAsInt(),
                    jsonObject.getAsJsonObject("seed").get("overworld").getAsString(),
                    jsonObject.getAsJsonObject("seed").get("nether").getAsString(),
                    jsonObject.get("endsAt").getAsInt(),
                    leaderboard,
                    PelbeBexClient.GSON.fromJson(jsonObject.get("user"), WeeklyRaceRecord.class));

            // Only the current week becomes the client's current race, which the practice, start
            // and advancement buttons read.
            if (weekId == 0) {
                PelbeBexClient.setCurrentRace(this.raceInfo);
            }

        });
    }

    /**
     * Centre of the area to the right of the list, whose width is width/1.75; for a 350-wide
     * screen this is 200 + (350 - 200) / 2 = 275.
     */
    private int getBoardCenterX() {
        return (int) ((this.field_22789 / 1.75f) + ((this.field_22789 - this.field_22789 / 1.75f) / 2));
    }

    /**
     * Builds the show-advancements label followed by one of two fixed texts, chosen by whether the
     * player equals this race's opponent. With no race info or no player it returns empty text,
     * which is how the button starts.
     */
    private class_2561 getAdvancementShowText(BasePlayer player) {
        if (this.raceInfo == null || player == null) return class_2561.method_30163("");
        return new class_2588("projectelo.text.show_advancements").method_27693(": ")
                .method_10852(player.equals(raceInfo.getOpponent()) ? class_5244.field_24332 : class_5244.field_24333);
    }

    /**
     * Hides the loading cancel button and clears the children so the full layout replaces the
     * loading view.
     */
    public void initWidgets() {

        method_25396().clear();
        if (this.loadingCancelButton != null)
            this.loadingCancelButton.field_22764 = false;

        this.raceRecordWidget = new RaceRecordWidget(this);
        // Each leaderboard record becomes one entry, kept in the order the server sent.
        this.raceRecordWidget.method_25314(this.raceInfo.getLeaderboard().stream().map(record-> new RaceRecordWidget.Entry(raceRecordWidget, record)).collect(Collectors.toList()));
        this.method_25429(this.raceRecordWidget);

        class_4185 prevRaceButton = this.method_25411(new class_4185(this.field_22789 / 2 - 160, 12, 20, 20, class_2561.method_30163("<"), (button) -> this.openScreen(new RaceInfoScreen(this.getParent(), this.raceInfo.getID()-1))));
        // Steps from the race shown, so the current race (week 0) leads to its neighbours. Enabled
        // only while that id is above 1, which keeps ids at 1 or more.
        prevRaceButton.field_22763 = this.raceInfo.getID() > 1;

        class_4185 nextRaceButton = this.method_25411(new class_4185(this.field_22789 / 2 + 140, 12, 20, 20, class_2561.method_30163(">"), (button) -> this.openScreen(new RaceInfoScreen(this.getParent(), this.raceInfo.getID()+1))));
        // The next week is reachable only once this race's end time, in milliseconds, is earlier
        // than now.
        nextRaceButton.field_22763 = this.raceInfo.getEndDate().getTime() < new Date().getTime();

        advancementLogButton = this.method_25411(new FreeSizeButtonWidget(getBoardCenterX() - 75, this.field_22790 - 102, 150, 20, getAdvancementShowText(null), (button) -> {
            // Toggles the selected player as the current race's opponent: picking the one already
            // set clears it. The label is then rebuilt for that player; nothing happens with no
            // selection.
            PelbeBexClient.getCurrentRace().ifPresent(race-> {
                RaceRecordWidget.Entry selected = this.raceRecordWidget.method_25334();
                if (selected == null) return;
                race.setOpponent(selected.record.getPlayer().equals(race.getOpponent()) ? null : selected.record.getPlayer());
                button.method_25355(getAdvancementShowText(selected.record.getPlayer()));
            });
        }));
        // Hidden until a list entry is selected, which makes the list show it.
        advancementLogButton.field_22764 = false;

        this.method_25411(new FreeSizeButtonWidget(getBoardCenterX() - 75, this.field_22790 - 34, 150, 24, class_5244.field_24335, (button) -> this.method_25419()));
        // Practice marks the race as practising and not running before creating the world from
        // both seeds; the reset screen allows resets only for a practising race.
        this.method_25411(new FreeSizeButtonWidget(getBoardCenterX() - 75, this.field_22790 - 62, 60, 26, new class_2588("projectelo.button.practice"), (button) -> {

            PelbeBexClient.getCurrentRace().ifPresent(race -> {
                race.setRunning(false);
                race.setPracticing(true);
                ClientUtils.createWorld(race.getOverworldSeed(), race.getNetherSeed(), false);
            });

        }));

        this.playButton = this.method_25411(new FreeSizeButtonWidget(getBoardCenterX() - 13, this.field_22790 - 62, 88, 26, new class_2588("projectelo.button.start"), (button) -> {

            PelbeBexClient.getCurrentRace().ifPresent(race -> {
                // A loading screen is shown first, then the timelines are updated and the race
                // flagged as a real run before the world is created from both seeds.
                class_435 progressScreen = new class_435();
                progressScreen.method_15412(new class_2585("Loading..."));
                assert field_22787 != null;
                field_22787.method_29970(progressScreen);
                race.updateTimelines();
                race.setRunning(true);
                race.setPracticing(false);
                ClientUtils.createWorld(race.getOverworldSeed(), race.getNetherSeed(), false);
            });

        }));
        // Start stays enabled only up to the end time; once disabled, hovering it shows the
        // unavailable tooltip in render.
        this.playButton.field_22763 = this.raceInfo.getEndDate().getTime() >= new Date().getTime();

    }

    @Override
    protected void method_25426() {
        // Clearing the list makes the next tick rebuild the full layout once raceInfo is present;
        // until then this cancel button is the only widget.
        this.raceRecordWidget = null;
        this.loadingCancelButton = this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20, class_5244.field_24335, button -> this.method_25419()));
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Polling here covers race info that arrives from the executor at any time after
        // construction.
        if (this.raceRecordWidget == null && this.raceInfo != null) {
            this.initWidgets();
        }
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);

        // The list is drawn before the inherited widgets so the buttons appear on top of it.
        if (this.raceRecordWidget != null) {
            this.raceRecordWidget.method_25394(matrices, mouseX, mouseY, delta);
        }

        super.method_25394(matrices, mouseX, mouseY, delta);

        if (this.raceInfo != null && this.raceRecordWidget != null) {

            // While scaled by 1.5, x positions are divided by 1.5 so the text still lands on the
            // intended centre; each push has a matching pop.
            matrices.method_22903();
            matrices.method_22905(1.5f, 1.5f, 1);

            drawCenteredTextWithShadow(matrices, field_22793, (new class_2588("projectelo.text.week")).method_10852(new class_2585(" - #" + this.raceInfo.getID()).method_27692(class_124.field_1068)).method_27695(class_124.field_1054, class_124.field_1067), this.field_22789 / 3, 6, 16777215);

            matrices.method_22909();

            drawCenteredTextWithShadow(matrices, field_22793, (new class_2588("projectelo.text.race_ends")).method_27693(": " + DateFormat.getDateTimeInstance().format(this.raceInfo.getEndDate())), this.field_22789 / 2, 26, 16777215);

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.my_race_record").method_27692(class_124.field_1075), this.getBoardCenterX(), 44, 16777215);

            matrices.method_22903();
            matrices.method_22905(1.5f, 1.5f, 1);

            if (this.raceInfo.getUser() != null) {
                drawCenteredTextWithShadow(matrices, field_22793, new class_2585(InGameTimerUtils.timeToStringFormat(this.raceInfo.getUser().getTime())).method_10852(new class_2585(String.format(" (#%s)", this.raceInfo.getUser().getRank())).method_27692(class_124.field_1054)), (int) (this.getBoardCenterX() / 1.5f), 40, 16777215);
            } else {
                drawCenteredTextWithShadow(matrices, field_22793, new class_2585("-").method_27692(class_124.field_1061), (int) (this.getBoardCenterX() / 1.5f), 40, 16777215);
            }

            matrices.method_22909();

            RaceRecordWidget.Entry selected = this.raceRecordWidget.method_25334();
            if (selected != null) {
                // This first call draws at y -100 only to get the nickname width, which then
                // centres the visible draw at y 104.
                int nicknameWidth = BasePlayer.renderNickname(matrices, this.getBoardCenterX(), -100, selected.record.getPlayer());
                BasePlayer.renderNickname(matrices, this.getBoardCenterX() - nicknameWidth / 2, 104, selected.record.getPlayer());

                matrices.method_22903();
                matrices.method_22905(1.5f, 1.5f, 1);

                drawCenteredTextWithShadow(matrices, field_22793, new class_2585("VS").method_27695(class_124.field_1060, class_124.field_1067), (int) (this.getBoardCenterX() / 1.5f), 55, 16777215);
                drawCenteredTextWithShadow(matrices, field_22793, new class_2585(InGameTimerUtils.timeToStringFormat(selected.record.getTime())).method_10852(new class_2585(String.format(" (#%s)", selected.record.getRank())).method_27692(class_124.field_1054)), (int) (this.getBoardCenterX() / 1.5f), 78, 16777215);

                matrices.method_22909();
            }

            if (this.playButton.method_25405(mouseX, mouseY) && !this.playButton.field_22763) {
                setTooltip(new class_2588("projectelo.text.weekly_race_unavailable"));
            }
        } else {
            // Shown until both the race info and the list exist.
            renderLoadingText(matrices, this.field_22789 / 2, this.field_22790 / 2 - 10);
            method_27534(matrices, field_22793, new class_2588("projectelo.text.loading_server"), this.field_22789 / 2, this.field_22790 / 2, 16777215);
        }
    }


    /**
     * List covering the left width/1.75 of the screen, from y 42 down to 10 pixels above the
     * bottom, with 11-pixel rows (9 plus 2).
     */
    private static class RaceRecordWidget extends class_4280<RaceRecordWidget.Entry> {
        private final RaceInfoScreen parent;

        public RaceRecordWidget(RaceInfoScreen owner) {
            super(owner.field_22787, (int) (owner.field_22789 / 1.75f), owner.field_22790, 42, owner.field_22790 - 10, 9+2);
            this.parent = owner;
        }

        /**
         * Besides selecting, shows the advancement button only when an entry is chosen. For a
         * chosen entry it also sets that player as this race's opponent and refreshes the button
         * label.
         */
        @Override
        public void method_25313(@Nullable Entry entry) {
            super.method_25313(entry);
            this.parent.advancementLogButton.field_22764 = entry != null;
            if (entry != null) {
                this.parent.raceInfo.setOpponent(entry.record.getPlayer());
                this.parent.advancementLogButton.method_25355(this.parent.getAdvancementShowText(entry.record.getPlayer()));
            }
        }

        @Override
        protected void method_25314(Collection<Entry> newEntries) {
            super.method_25314(newEntries);
        }

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }


        private static class Entry extends class_4280.class_4281<Entry> {
            private final RaceInfoScreen.RaceRecordWidget widget;
            private final WeeklyRaceRecord record;

            private Entry(RaceInfoScreen.RaceRecordWidget widget, WeeklyRaceRecord record) {
                this.record = record;
                this.widget = widget;
            }

            @Override
            public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                class_327 textRenderer = class_310.method_1551().field_1772;
                // Draws the rank text at the left, the nickname 32 pixels in, and the time
                // right-aligned with a 4-pixel margin.
                textRenderer.method_27517(matrices, BasePlayer.getTextFromEloRank(record.getRank()), x, y, 16777215);

                BasePlayer.renderNickname(matrices, x + 32, y, record.getPlayer());


                class_2561 timeText = class_2561.method_30163(InGameTimerUtils.timeToStringFormat(this.record.getTime()));
                textRenderer.method_27517(matrices, timeText, x + entryWidth - textRenderer.method_27525(timeText) - 4, y, 16777215);

                if (this.record.getPlayer().isMe()) {
                    //Draw blinking icon next to the own record
                    class_310.method_1551().method_1531().method_22813(TRIAL_ICON);
                    // The clock value divided by 800 switches between odd and even every 800
                    // units, choosing the top or bottom frame so the icon blinks.
                    int iconY = (class_156.method_658() / 800L & 1L) == 1L ? 8 : 0;
                    class_332.method_25293(matrices, x - 12, y, 8, 8, 0.0F, iconY, 8, 8, 8, 16);
                }

            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Only button 0 selects the entry; every click still reaches the inherited
                // handler.
                if (button == 0) {
                    this.widget.method_25313(this);
                }
                return super.method_25402(mouseX, mouseY, button);
            }
        }
    }

}
