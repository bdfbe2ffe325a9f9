// Stand-in for Minecraft 1.16.1's GameRules (class_1928): the rules the mod sets, each value kept as a command writes it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313 field_19399 = new class_4313("10");
    public static final class_4313 field_19387 = new class_4313("true");
    public static final class_4313 field_19392 = new class_4313("true");
    public static final class_4313 field_19393 = new class_4313("true");
    public static final class_4313 field_19396 = new class_4313("true");
    public static final class_4313 field_19402 = new class_4313("false");
    public static final class_4313 field_19406 = new class_4313("true");
    public static final class_4313 field_19409 = new class_4313("true");
    private final Map<class_4313, class_4315> rules = new HashMap<>();

    public class_4315 method_20746(class_4313 key) { return rules.computeIfAbsent(key, rule -> new class_4315(rule.defaultValue)); }

    public static final class class_4313 {
        private final String defaultValue;

        private class_4313(String defaultValue) { this.defaultValue = defaultValue; }
    }

    public static class class_4315 {
        private String value;

        private class_4315(String value) { this.value = value; }

        public String getValue() { return value; }

        public void method_20777(String value) { this.value = value; }

        /**
         * The server is ignored in this stub, so nothing is told of the change, while Minecraft's
         * boolean rule notifies the server when it is set.
         */
        public void method_20758(boolean value, MinecraftServer server) { this.value = String.valueOf(value); }
    }
}
