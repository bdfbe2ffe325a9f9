// Stand-in for SpeedRunIGT's OptionArgument: an option's key and default.
package com.redlimerl.speedrunigt.option;

public class OptionArgument<T> {
    private final String key;
    private final T defaultValue;

    public OptionArgument(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() { return key; }
    public T getDefaultValue() { return defaultValue; }
}
