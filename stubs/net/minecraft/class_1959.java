// Stand-in for Minecraft 1.16.1's Biome (class_1959): only its category.
package net.minecraft;

public class class_1959 {
    private final class_1961 category;

    public class_1959(class_1961 category) { this.category = category; }
    public class_1961 method_8688() { return category; }

    /**
     * Only two categories here, while the game's Biome.Category has many more.
     */
    public enum class_1961 {
        field_9355, field_9358
    }
}
