// Stand-in for Minecraft 1.16.1's InputUtil (class_3675): keys by their translation keys.
package net.minecraft;

public class class_3675 {
    public static final class_306 field_16237 = new class_306("key.keyboard.unknown");

    /**
     * Any name gives a new key, where the game reuses cached keys and rejects unknown names.
     */
    public static class_306 method_15981(String translationKey) { return translationKey.equals(field_16237.translationKey) ? field_16237 : new class_306(translationKey); }

    public static class class_306 {
        private final String translationKey;

        private class_306(String translationKey) { this.translationKey = translationKey; }

        public class_2561 method_27445() { return new class_2588(translationKey); }
    }
}
