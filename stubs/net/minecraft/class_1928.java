// Stand-in for Minecraft 1.16.1's GameRules (class_1928): the rules the mod sets, with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4312> field_19399 = new class_4313<>(() -> new class_4312(10));
    public static final class_4313<class_4310> field_19387 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19392 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19393 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19396 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19402 = new class_4313<>(() -> new class_4310(false));
    public static final class_4313<class_4310> field_19406 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19409 = new class_4313<>(() -> new class_4310(true));
    private final Map<class_4313<?>, class_4315> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_4315> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, rule -> rule.factory.get());
    }

    public static final class class_4313<T extends class_4315> {
        private final Supplier<T> factory;

        private class_4313(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class class_4315 {
        public abstract void method_20777(String value);
    }

    public static class class_4310 extends class_4315 {
        private boolean value;

        private class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public void method_20777(String value) {
            this.value = Boolean.parseBoolean(value);
        }
    }

    public static class class_4312 extends class_4315 {
        private int value;

        private class_4312(int value) {
            this.value = value;
        }

        public int method_20763() {
            return value;
        }

        @Override
        public void method_20777(String value) {
            this.value = Integer.parseInt(value);
        }
    }
}
