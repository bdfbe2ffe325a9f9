/*
 * Defines key combinations as lists of keys looked up by their translation names;
 * PRIVATE_CHAT_TOGGLE is left control together with P.
 */
package com.pelbebex.client.keybinding;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.class_3675;

public class RankedKeyBindings {
    public static final RankedKeyBinding PRIVATE_CHAT_TOGGLE = new RankedKeyBinding(ImmutableList.of(class_3675.method_15981("key.keyboard.left.control"), class_3675.method_15981("key.keyboard.p")));

    /**
     * A binding that a combination of keys presses.
     */
    public static class RankedKeyBinding {
        /**
         * Stored as passed, in the given order; with an ImmutableList like the one above, the list
         * cannot be changed through getKeys.
         */
        private final List<class_3675.class_306> keys;

        public RankedKeyBinding(List<class_3675.class_306> keys) { this.keys = keys; }

        public List<class_3675.class_306> getKeys() { return keys; }
    }
}
