// Stand-in for SpeedRunIGT's SpeedRunOption: option values, each its default until set.
package com.redlimerl.speedrunigt.option;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeedRunOption {
    private static final Map<String, Object> OPTIONS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getOption(OptionArgument<T> option) { return (T) OPTIONS.getOrDefault(option.getKey(), option.getDefaultValue()); }
    public static <T> void setOption(OptionArgument<T> option, T value) { OPTIONS.put(option.getKey(), value); }
}
