/*
 * Checks world creation and trimming, lava lake placement, the hoglin baby roll and ClientUtils
 * helpers in the launched game. levelInfo reads through method_1576().method_30002(), so it needs
 * a world made by ClientUtils.createWorld first. The saves folder and SpeedRunOption values last
 * for the whole JVM: WORLD_MAX_SAVE stays at 3 after the first test, while PRE_GENERATE_ALL_DIM is
 * put back to false at the end.
 */
package com.pelbebex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Sets;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.standardrng.LavaLakeInfo;
import com.pelbebex.client.standardrng.RNGConstant;
import com.pelbebex.client.standardrng.SeedSeparator;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import java.io.File;
import java.util.Arrays;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_2338;
import net.minecraft.class_2585;
import net.minecraft.class_2794;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_327;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_424;
import net.minecraft.class_4587;
import net.minecraft.class_4760;
import net.minecraft.class_5138;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

class WorldTest {
    private static class_1940 levelInfo(class_310 client) {
        return client.method_1576().method_30002().method_8401().getLevelInfo();
    }

    @Test
    void worldsAreMadeFromTheMatchAndTheOldestAreTrimmed() throws Exception {
        class_310 client = TestHost.launch();
        File saves = client.method_1586().method_19636().toFile();
        // Retries for up to five seconds until deleteQuietly succeeds or the folder is gone.
        assertTrue(TestHost.until(() -> FileUtils.deleteQuietly(saves) || !saves.exists()));
        // Empties CURRENT_WORLD_STACK, so worlds from earlier tests do not count toward the limit
        // set below.
        ClientUtils.CURRENT_WORLD_STACK.clear();
        for (int i = 0; i < 6; i++) {
            File save = new File(saves, "pelbebex #oldsave0" + i);
            // Timestamps are 100000000 * (10 - i) ms, so oldsave00 is the newest (1000000000) and
            // oldsave05 the oldest (500000000).
            assertTrue(save.mkdirs() && save.setLastModified(100000000L * (10 - i)));
        }
        SpeedRunOption.setOption(RankedOptions.WORLD_MAX_SAVE, 3);
        TestHost.match("{\"status\": \"RUNNING\", \"option\": {\"flag\": {\"enabled\": [\"HARDCORE\"]}}}");
        ClientUtils.createWorld(3, 4, false);
        // Trimming may finish after createWorld returns, so the test waits for oldsave03 to
        // disappear.
        assertTrue(TestHost.until(() -> !new File(saves, "pelbebex #oldsave03").exists()));
        Set<String> left = Sets.newHashSet(saves.list());
        // The two newest old saves must survive, with at most four entries left, so trimming
        // removes from the oldest timestamps up.
        assertTrue(left.containsAll(Arrays.asList("pelbebex #oldsave00", "pelbebex #oldsave01")) && left.size() <= 4);
        assertTrue(levelInfo(client).getLevelName().matches("pelbebex #[a-zA-Z0-9]{9}"));
        // The HARDCORE flag gives a hardcore world with difficulty field_5807.
        assertTrue(levelInfo(client).isHardcore() && levelInfo(client).getDifficulty() == class_1267.field_5807);
        assertArrayEquals(new long[]{3, 4}, ClientUtils.LATEST_SEED);

        ClientUtils.createWorld(8, 9, true);
        class_1940 spectating = levelInfo(client);
        // createWorld with true gives a world that is not hardcore, uses field_9219 and allows
        // commands.
        assertTrue(!spectating.isHardcore() && spectating.getGameMode() == class_1934.field_9219 && spectating.areCommandsAllowed());
        assertEquals("0", spectating.getGameRules().method_20746(class_1928.field_19399).getValue());
        assertEquals("false", spectating.getGameRules().method_20746(class_1928.field_19406).getValue());
        assertArrayEquals(new long[]{8, 9}, SeedSeparator.SEED);
        // SEED takes 8 and 9 while LATEST_SEED keeps 3 and 4, so this call does not replace the
        // seed used for later resets.
        assertArrayEquals(new long[]{3, 4}, ClientUtils.LATEST_SEED);

        ClientUtils.resetWorld();
        // The new world's method_8412 is 3, taken from LATEST_SEED and not from the 8 of the world
        // just made.
        assertEquals(3, client.method_1576().method_30002().method_8412());
        ClientUtils.leaveWorld();
        assertNull(client.field_1687);
        assertTrue(client.field_1755 instanceof class_424);
        ClientUtils.deleteWorld(client.method_1586(), saves.list()[0]);
        // After deleteWorld removes the first listed entry, the listing must differ from the set
        // taken after trimming.
        assertFalse(left.containsAll(Sets.newHashSet(saves.list())) && saves.list().length == left.size());
    }

    @Test
    void lavaLakesTakeOneQuadrantEachAwayFromSpawn() throws Exception {
        class_310 client = TestHost.launch();
        ClientUtils.createWorld(12345, 12345, false);
        class_3218 world = client.method_1576().method_30002();
        RNGConstant.generateLavaLake(world, new class_5138(), new class_2794(), new LavaLakeInfo(new class_2338(0, 0, 0), 4, 8, 20, 20, false));
        // A lake at 0,0,0 places no blocks at all.
        assertTrue(world.placedBlocks.isEmpty());
        RNGConstant.generateLavaLake(world, new class_5138(), new class_2794(), new LavaLakeInfo(new class_2338(1000, 0, 1000), 4, 8, 20, 20, false));
        Set<String> quadrants = Sets.newHashSet();
        // Each placed block is keyed by the signs of its x and z offsets from 1000,1000; for
        // example, a block at x 1003, z 998 gives "1,-1". A block on either centre line would add
        // a "0" key and fail the set comparison below.
        world.placedBlocks.keySet().forEach(pos -> quadrants.add(Integer.signum(pos.method_10263() - 1000) + "," + Integer.signum(pos.method_10260() - 1000)));
        assertEquals(Sets.newHashSet("1,1", "1,-1", "-1,1", "-1,-1"), quadrants);
        // Sixteen entries must be queued on method_22336() by the second lake.
        assertEquals(16, world.method_22336().queued.size());

        // Without CLEAN_SPAWN, 499,0,-499 is not cancelled.
        assertFalse(RNGConstant.shouldCancelBlockEntity(new class_2338(499, 0, -499)));
        TestHost.match("{\"option\": {\"flag\": {\"enabled\": [\"CLEAN_SPAWN\"]}}}");
        assertTrue(RNGConstant.shouldCancelBlockEntity(new class_2338(499, 0, -499)));
        // With CLEAN_SPAWN, 499,0,-499 is cancelled but 0,0,500 is not, so the edge lies between
        // 499 and 500. The match JSON needs no status for the flag to count.
        assertFalse(RNGConstant.shouldCancelBlockEntity(new class_2338(0, 0, 500)));
    }

    @Test
    void hoglinBabyRollFollowsOnlyTheSpawnPosition() throws Exception {
        TestHost.launch();
        // Forty positions along (7i, 64, -3i). The expected result uses only a Random seeded with
        // method_10063 of the hoglin's method_24515, so the roll must not depend on any other
        // random source.
        for (int i = 0; i < 40; i++) {
            class_4760 hoglin = new class_4760(class_1299.field_21973, null);
            hoglin.method_5814(i * 7, 64, i * -3);
            hoglin.method_5943(null, class_3730.field_16459);
            assertEquals(new Random(hoglin.method_24515().method_10063()).nextFloat() < 0.2F, hoglin.method_6109());
        }
    }

    @Test
    void helpersFollowTheirRules() throws Exception {
        class_310 client = TestHost.launch();
        assertEquals(123L, ClientUtils.getSeedFromString("123"));
        // 96354 equals "abc".hashCode() (97·961 + 98·31 + 99), while "123" parses straight to 123.
        assertEquals(96354L, ClientUtils.getSeedFromString("abc"));
        AtomicInteger draws = new AtomicInteger();
        ClientUtils.drawTextWithOutLine(new class_327() {
            @Override
            public int method_27528(class_4587 matrices, net.minecraft.class_2561 text, float x, float y, int color) {
                return draws.incrementAndGet();
            }
        }, new class_4587(), new class_2585("outlined"), 0, 0, 0xFFFFFF);
        // One outlined text must call method_27528 exactly nine times.
        assertEquals(9, draws.get());
        // hasEnoughSpaceForReplay must be true exactly when getUsableSpaceInDrive is at least 150.
        assertEquals(ClientUtils.getUsableSpaceInDrive() >= 150, ClientUtils.hasEnoughSpaceForReplay());

        ClientUtils.stopSound();
        Thread player = new Thread(() -> ClientUtils.playSound(class_3417.field_15195, 1.0F, 0.5F));
        player.start();
        player.join();
        // A sound requested from another thread does not play at once; nothing is in playing until
        // the client runs its queued tasks.
        assertTrue(client.method_1483().playing.isEmpty());
        client.runTasks();
        // The volume is the third argument, 0.5F. With stopSound called first, index 0 is expected
        // to be this sound.
        assertEquals(0.5F, client.method_1483().playing.get(0).volume);

        TestHost.match("{\"status\": \"RUNNING\"}");
        assertFalse(ClientUtils.shouldPreGenerateAllDimension());
        SpeedRunOption.setOption(RankedOptions.PRE_GENERATE_ALL_DIM, true);
        assertTrue(ClientUtils.shouldPreGenerateAllDimension());
        // The option is put back, since SpeedRunOption values outlast this test.
        SpeedRunOption.setOption(RankedOptions.PRE_GENERATE_ALL_DIM, false);
    }
}
