/*
 * A player identified by UUID alone. equals and hashCode use only the uuid, so two instances with
 * different nicknames are equal, and isMe compares against PelbeBexClient.LOCAL_PLAYER in that
 * way. The static helpers build drawable text: a nickname drawn in white at a given spot, and a
 * rank with a # prefix.
 */
package com.pelbebex.client.info.player;

import com.pelbebex.client.PelbeBexClient;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;

public class BasePlayer {
    private UUID uuid;
    private String nickname;

    public BasePlayer(UUID uuid, String nickname) {
        this.uuid = uuid;
        this.nickname = nickname;
    }

    public UUID getUUID() { return uuid; }

    public String getUUIDString() { return uuid.toString(); }

    public String getNickname() { return nickname; }

    public boolean isMe() { return this.equals(PelbeBexClient.LOCAL_PLAYER); }

    /**
     * Objects.equals lets two players with null uuids compare as equal instead of throwing.
     */
    @Override
    public boolean equals(Object o) { return o instanceof BasePlayer && Objects.equals(((BasePlayer) o).uuid, uuid); }

    @Override
    public int hashCode() { return Objects.hashCode(uuid); }

    /**
     * Draws the nickname and returns its width.
     */
    public static int renderNickname(class_4587 matrices, int x, int y, BasePlayer player) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        class_2561 text = new class_2585(player.getNickname());
        textRenderer.method_27528(matrices, text, x, y, 0xFFFFFF);
        return textRenderer.method_27525(text);
    }

    /**
     * Rank 3 gives the text #3.
     */
    public static class_2561 getTextFromEloRank(int rank) { return new class_2585("#" + rank); }
}
