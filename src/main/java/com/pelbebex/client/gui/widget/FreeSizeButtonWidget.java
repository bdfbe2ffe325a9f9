/*
 * A class_4185 subclass that passes position, size, message and press handler straight to super
 * and adds nothing.
 */
package com.pelbebex.client.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class FreeSizeButtonWidget extends class_4185 {
    public FreeSizeButtonWidget(int x, int y, int width, int height, class_2561 message, class_4241 onPress) { super(x, y, width, height, message, onPress); }
}
