// Stand-in for Minecraft 1.16.1's LevelProperties (class_31).
package net.minecraft;

public class class_31 {
    private final class_1940 field_25030;
    private final class_5285 field_25425;

    public class_31(class_1940 levelInfo, class_5285 generatorOptions) {
        this.field_25030 = levelInfo;
        this.field_25425 = generatorOptions;
    }

    public class_1940 getLevelInfo() { return field_25030; }
    public class_5285 method_28057() { return field_25425; }
}
