/*
 * Static chat state shared by every caller: a context string, a context flag, and a line list that
 * clearChat empties.
 */
package com.pelbebex.client.gui.widget;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_2561;

public class MatchChatWidget {
    public static String CHAT_CONTEXT = "";
    public static boolean CHAT_CONTEXT_WIDGET = false;
    private static final List<class_2561> CHAT_LINES = Lists.newArrayList();

    public static void clearChat() { CHAT_LINES.clear(); }
}
