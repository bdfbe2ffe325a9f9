/*
 * Adds match controls to the class_408 screen. init adds mute buttons and restores saved chat
 * text. The update and key handlers keep MatchChatWidget.CHAT_CONTEXT and CHAT_CONTEXT_WIDGET in
 * step, and render draws a public/private mode label with its key binding.
 */
package com.pelbebex.client.mixin.gui;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.widget.MatchChatWidget;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.pelbebex.client.keybinding.RankedKeyBindings;

import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4717;
import net.minecraft.class_5244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_408.class)
public class MixinChatScreen extends class_437 {

	@Shadow protected class_342 field_2382;
	@Shadow private String field_18973;
	@Shadow private class_4717 field_21616;

	protected MixinChatScreen(class_2561 title) {
		super(title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	public void onInit(CallbackInfo ci) {

		PelbeBexClient.getOnlineMatch().ifPresent(match -> {
			if(!match.getStatus().isPlaying()) return;

			if(match.getType() != MatchType.PRIVATE) {

				// index counts only players given a button, because the isMe continue runs first.
				// The third such player gets y = 10 + 2 * 24 = 58.
				int index = 0;
				for(OnlinePlayer player : match.getPlayers()) {
					if(player.isMe()) continue;
					// A Supplier rebuilds the label from the current mute state on every read,
					// both for the initial width and after each click.
					Supplier<class_2561> muteToggleSupplier = () -> new class_2588("projectelo.option.mute_player", player.getNickname())
						.method_27693(": ").method_10852(PlayerMuteManager.isMutedPlayer(player.getUUID()) ? class_5244.field_24332 : class_5244.field_24333);

					// The width is the label's measured width plus 24, measured once here; later
					// labels keep this size.
					method_25411(new class_4185(10, 10 + index++ * 24, field_22793.method_27525(muteToggleSupplier.get()) + 24, 20, muteToggleSupplier.get(),
						button -> {
							boolean isMuted = PlayerMuteManager.isMutedPlayer(player.getUUID());
							if(isMuted) PlayerMuteManager.removePlayer(player.getUUID());
							else PlayerMuteManager.addPlayer(player.getUUID());

							button.method_25355(muteToggleSupplier.get());
						}));
				}
			} else {
				// 개인 매치에서는 전체 끄기
				Supplier<class_2561> muteToggleSupplier = () -> new class_2588("projectelo.option.mute_match")
						.method_27693(": ").method_10852(match.isChatDisabled() ? class_5244.field_24332 : class_5244.field_24333);

				method_25411(new class_4185(10, 10, field_22793.method_27525(muteToggleSupplier.get()) + 24, 20, muteToggleSupplier.get(),
						button -> {
							// Flips the match-wide flag, then rereads the supplier so the label
							// shows the new state.
							match.setChatDisabled(!match.isChatDisabled());
							button.method_25355(muteToggleSupplier.get());
						}));

			}
		});

		// 현재 채팅 내용을 붙여넣기
		if(field_18973.isEmpty() && MatchChatWidget.CHAT_CONTEXT_WIDGET)
			this.field_2382.method_1852(MatchChatWidget.CHAT_CONTEXT);

		// Cleared whether or not it was pasted, so saved text fills at most one opening of the
		// screen.
		MatchChatWidget.CHAT_CONTEXT = "";
	}

	// 커맨드 포함 내용 저장
	@Inject(method = "onChatFieldUpdate", at = @At("TAIL"))
	public void onUpdateChat(String chatText, CallbackInfo ci) {
		// Every edit is saved, commands included. Clearing the flag means the next init pastes
		// nothing unless CHAT_CONTEXT_WIDGET is set true elsewhere first.
		MatchChatWidget.CHAT_CONTEXT = chatText;
		MatchChatWidget.CHAT_CONTEXT_WIDGET = false;
	}

	@Inject(method = "keyPressed",
		at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/MinecraftClient;openScreen(Lnet/minecraft/client/gui/screen/Screen;)V",
			shift = At.Shift.AFTER))
	public void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {

		// 채팅 키가 호출됬다면 : 커맨드 복사 제거
		MatchChatWidget.CHAT_CONTEXT = "";
	}

	@Inject(method = "render", at = @At("TAIL"))
	public void onRender(class_4587 matrices, int mouseX, int mouseY, float delta, CallbackInfo ci) {

		// The label is skipped while method_23958 of field_21616 is non-empty, or while the saved
		// text starts with a slash. Otherwise it is drawn during any online match, playing or not.
		if(this.field_21616.method_23958().isEmpty() && !MatchChatWidget.CHAT_CONTEXT.startsWith("/")) {
			assert this.field_22787 != null;

			int indX = 2;
			// With a screen height of 240 and a font height of 9, indY = 240 - 14 - 9 - 4 = 213.
			// The box is the text width plus 4 wide and the font height plus 4 tall, with the text
			// inset by 2.
			int indY = this.field_22790 - 14 - field_22793.field_2000 - 4;

			PelbeBexClient.getOnlineMatch().ifPresent(match -> {
				// Keys equal to class_3675.field_16237 are dropped and the rest are joined with
				// '+'.
				String keyString = RankedKeyBindings.PRIVATE_CHAT_TOGGLE.getKeys().stream()
						.filter(key -> key != class_3675.field_16237)
						.map(key -> key.method_27445().getString())
						.collect(Collectors.joining("+"));

				class_2561 indicateText = new class_2588("projectelo.title." + (PelbeBexClient.PRIVATE_CHAT_MODE ? "private" : "public"))
						.method_27693(" ").method_10852(new class_2585("(" + keyString + ")")
								.method_27692(class_124.field_1080));

				int textWidth = this.field_22793.method_27525(indicateText);
				method_25294(matrices,
						indX, indY,
						indX + textWidth + 4, indY + field_22793.field_2000 + 4,
						this.field_22787.field_1690.method_19344(Integer.MIN_VALUE));

				method_27535(matrices, this.field_22793, indicateText, indX + 2, indY + 2, 16777215);
			});
		}
	}
}
