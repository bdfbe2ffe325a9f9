// Stand-in for Minecraft 1.16.1's LevelLoadingScreen (class_3928).
package net.minecraft;

public class class_3928 extends class_437 {
    private final class_3953 field_17406;

    public class_3928(class_3953 progressProvider) {
        super(new class_2588("menu.generatingLevel"));
        this.field_17406 = progressProvider;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { super.method_25394(matrices, mouseX, mouseY, delta); }
}
