/*
 * Places lava lakes around a given centre with a random seeded from the world seed and the lake
 * centre, and decides whether block entities near the origin are cancelled during a match with the
 * CLEAN_SPAWN flag. Each outer try turns to another quadrant and samples up to 16 spots, stopping
 * at the first where the lava feature places. Chunks around each placed lake are queued for
 * relighting in the shared REFRESH_LIGHT_CHUNK map.
 */
package com.pelbebex.client.standardrng;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.info.match.online.MatchFlag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2794;
import net.minecraft.class_2919;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_3218;
import net.minecraft.class_3227;
import net.minecraft.class_5138;

public class RNGConstant {
	public static final class_2963 LAVA_FEATURE_CONFIG = new class_2963(class_2246.field_10164.method_9564());
	public static final class_2963 LAVA_FEATURE_CONFIG_SAFE_VILLAGE = new class_2963(class_2246.field_10164.method_9564());
	/**
	 * Concurrent map of chunk positions written during lake placement; every value put here is 0.
	 */
	public static final Map<class_1923, Integer> REFRESH_LIGHT_CHUNK = new ConcurrentHashMap<>();
	/**
	 * Checked with a strict < on the absolute x and z, so the covered square runs from -499 to
	 * 499.
	 */
	public static final int CANCEL_BLOCK_ENTITIES_RADIUS = 500;

	public static void generateLavaLake(class_3218 world, class_5138 structureAccessor, class_2794 chunkGenerator, LavaLakeInfo lavaLakeInfo) {
		class_2919 random = new class_2919();
		// Seeding from the world seed and the centre's x and z gives the same lakes for the same
		// seed and centre.
		random.method_12661(world.method_8412(), lavaLakeInfo.getCenterPos().method_10263(), lavaLakeInfo.getCenterPos().method_10260());
		int directionRand = random.nextInt(4);
		int generated = 0;
		// Post-increment makes generated run from 1 to getGenerateTries() inside the loop.
		while (generated++ < lavaLakeInfo.getGenerateTries()) {
			int tried = 0;
			while (tried++ < 16) {
				boolean isXFreeMove = random.nextBoolean();
				// With directionRand 1, try 1 gives (2)%4=2, so both modifiers are -1; try 2 gives
				// 3, so x is -1 and z is +1, moving to the next quadrant.
				int modifierX = ((generated + directionRand) % 4 < 2) ? 1 : -1;
				int modifierZ = ((generated + directionRand) % 2 == 1) ? 1 : -1;
				int additionX = random.nextInt(isXFreeMove ? lavaLakeInfo.getLakeRadius() + lavaLakeInfo.getXRadius() : lavaLakeInfo.getLakeRadius());
				int additionZ = random.nextInt(!isXFreeMove ? lavaLakeInfo.getLakeRadius() + lavaLakeInfo.getZRadius() : lavaLakeInfo.getLakeRadius());

				// The non-free axis is pushed past its radius. For example, with xRadius 10,
				// zRadius 6, lakeRadius 8 and a free x axis, x spans 0..17 and z spans 6..13
				// before signs apply.
				class_2338 targetPos = lavaLakeInfo.getCenterPos().method_10069(((!isXFreeMove) ? additionX + lavaLakeInfo.getXRadius() : additionX) * modifierX, 100, (isXFreeMove ? additionZ + lavaLakeInfo.getZRadius() : additionZ) * modifierZ);

				// The spot is skipped when the biome category is field_9358, when it lies within
				// 48 blocks of the spawn position, or when the feature fails to place.
				if (world.method_23753(targetPos).method_8688() == class_1959.class_1961.field_9358 || world.method_27911().method_19771(new class_2338(targetPos.method_10263(), world.method_27911().method_10264(), targetPos.method_10260()), 48.0) || !class_3031.field_13573.method_13151(world, structureAccessor, chunkGenerator, random, targetPos, lavaLakeInfo.shouldCheckVillage() ? LAVA_FEATURE_CONFIG_SAFE_VILLAGE : LAVA_FEATURE_CONFIG)) {
					continue;
				}

				// Relight the 2x2 chunks the lake may cover
				for (int xx = 0; xx <= 1; xx++) {
					for (int zz = 0; zz <= 1; zz++) {
						// Offsets of 0 and 16 reach the target chunk and its +x, +z and diagonal
						// neighbours.
						class_2338 newPos = targetPos.method_10069(xx * 16, 0, zz * 16);
						((class_3227) world.method_22336()).method_20386(new class_1923(newPos));
						REFRESH_LIGHT_CHUNK.put(new class_1923(newPos), 0);
					}
				}
				// Only the first successful spot per outer try gets a lake.
				break;
			}
		}
	}

	/**
	 * Without an online match the Optional is empty and the result is false.
	 */
	public static boolean shouldCancelBlockEntity(class_2382 blockPos) {
		return PelbeBexClient.getOnlineMatch().map((info) -> info.getOption().getFlag().isEnableFlag(MatchFlag.Type.CLEAN_SPAWN)).orElse(false) && Math.abs(blockPos.method_10263()) < CANCEL_BLOCK_ENTITIES_RADIUS && Math.abs(blockPos.method_10260()) < CANCEL_BLOCK_ENTITIES_RADIUS;
	}
}
