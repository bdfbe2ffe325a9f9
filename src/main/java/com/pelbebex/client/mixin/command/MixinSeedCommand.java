/*
 * Restricts the seed command during matches and changes its reply when the two seeds differ. The
 * redirect in register wraps the command's requires predicate. The head injection into
 * method_13617 replaces the reply when the overworld and nether seeds differ. Both read match and
 * replay state from PelbeBexClient.
 */
package com.pelbebex.client.mixin.command;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.info.match.online.gamemode.ScoutRouteGameMode;
import com.pelbebex.client.standardrng.SeedSeparateHelper;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2568;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3118;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3118.class)
public class MixinSeedCommand {

    /**
     * The outer branch is decided once, when register runs. If a ScoutRouteGameMode match with
     * isEnableSeed exists at that moment, the original predicate is kept for this registration.
     * Otherwise the added lambdas run on every permission check and follow live state: the command
     * is refused while an online match isPlaying or while a replay processor is present.
     */
    @Redirect(method = "register", at = @At(value = "INVOKE", target = "Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;requires(Ljava/util/function/Predicate;)Lcom/mojang/brigadier/builder/ArgumentBuilder;", remap = false))
    private static ArgumentBuilder<?, ?> onPermission(LiteralArgumentBuilder<class_2168> instance, Predicate<class_2168> predicate) {
        // 열린 권한에 대해 필터링 건다.
        if(PelbeBexClient.getOnlineMatch().map(matchInfo -> matchInfo.getOption().getGameMode() instanceof ScoutRouteGameMode
                && ((ScoutRouteGameMode) matchInfo.getOption().getGameMode()).isEnableSeed()
        ).orElse(false))
            return instance.requires(predicate);

        // 랭매 또는 리플레이시 시드 커맨드 허용 안함
        return instance.requires(predicate.and(s -> !PelbeBexClient.getOnlineMatch().map(matchInfo -> matchInfo.getStatus().isPlaying()).orElse(false))
                .and(s -> !PelbeBexClient.getReplayProcessor().isPresent()));
    }

    @Inject(method = "method_13617", at = @At("HEAD"), cancellable = true)
    private static void onGetSeed(CommandContext<class_2168> commandContext, CallbackInfoReturnable<Integer> cir) {

        // The cast below requires that method_8401 returns an object implementing
        // SeedSeparateHelper; otherwise it throws ClassCastException.
        long normalSeed = commandContext.getSource().method_9225().method_8412();
        long netherSeed = ((SeedSeparateHelper)commandContext.getSource().method_9225().method_8401()).ss$getNetherSeed();
        // With equal seeds nothing is set, so the original method runs and gives its usual reply.
        if (normalSeed != netherSeed) {

            // Each seed is shown as its decimal string, and that same string is carried by the
            // click event and the chat.copy.click hover.
            class_2561 overworldText = class_2564.method_10885(new class_2585(String.valueOf(normalSeed)).method_27694((style) -> style
                    .method_10977(class_124.field_1060)
                    .method_10958(new class_2558(class_2558.class_2559.field_21462, String.valueOf(normalSeed)))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, new class_2588("chat.copy.click")))
                    .method_10975(String.valueOf(normalSeed))));

            class_2561 netherText = class_2564.method_10885(new class_2585(String.valueOf(netherSeed)).method_27694((style) -> style
                    .method_10977(class_124.field_1060)
                    .method_10958(new class_2558(class_2558.class_2559.field_21462, String.valueOf(netherSeed)))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, new class_2588("chat.copy.click")))
                    .method_10975(String.valueOf(netherSeed))));

            commandContext.getSource().method_9226(
                    new class_2585("Overworld Seed: ").method_10852(overworldText),
                    false
            );

            commandContext.getSource().method_9226(
                    new class_2585("Nether Seed: ").method_10852(netherText),
                    false
            );

            // Setting a return value on this cancellable callback skips the original body. The
            // cast keeps only the low 32 bits, so seed 4294967297 returns 1.
            cir.setReturnValue((int)normalSeed);

        }
    }


}
