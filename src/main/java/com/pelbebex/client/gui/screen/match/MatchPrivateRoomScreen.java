/*
 * A RankedScreen with the projectelo.title.private_room title and no behaviour of its own;
 * method_25419 returns to the given parent.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.gui.screen.RankedScreen;

import net.minecraft.class_2588;
import net.minecraft.class_437;

public class MatchPrivateRoomScreen extends RankedScreen {
    public MatchPrivateRoomScreen(class_437 parent) { super(parent, new class_2588("projectelo.title.private_room")); }
}
