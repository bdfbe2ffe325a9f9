/*
 * Declares three option keys in the pelbebex namespace with their defaults: an end sound volume of
 * 1.0, a saved-world limit of 5, and all-dimension pre-generation turned off.
 */
package com.pelbebex.client.config;

import com.redlimerl.speedrunigt.option.OptionArgument;

public class RankedOptions {
    public static final OptionArgument<Float> END_SOUND_VOLUME = new OptionArgument<>("pelbebex:end_sound_volume", 1.0f);
    public static final OptionArgument<Integer> WORLD_MAX_SAVE = new OptionArgument<>("pelbebex:world_max_save", 5);
    public static final OptionArgument<Boolean> PRE_GENERATE_ALL_DIM = new OptionArgument<>("pelbebex:pre_generate_all_dim", false);
}
