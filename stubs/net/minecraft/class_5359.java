// Stand-in for Minecraft 1.16.1's DataPackSettings (class_5359).
package net.minecraft;

import java.util.List;

public class class_5359 {
    private final List<String> enabled, disabled;

    public class_5359(List<String> enabled, List<String> disabled) {
        this.enabled = enabled;
        this.disabled = disabled;
    }
}
