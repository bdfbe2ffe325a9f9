/*
 * A RankedScreen titled by the projectelo.title.main key; create gives it no parent, so
 * method_25419 passes null to openScreen.
 */
package com.pelbebex.client.gui.screen;

import net.minecraft.class_2588;
import net.minecraft.class_437;

public class RankedMainScreen extends RankedScreen {
    public RankedMainScreen(class_437 parent) { super(parent, new class_2588("projectelo.title.main")); }

    public static RankedMainScreen create() { return new RankedMainScreen(null); }
}
