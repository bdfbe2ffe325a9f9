// Stand-in for Minecraft 1.16.1's TitleScreen (class_442).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() { super(new class_2588("narrator.screen.title")); }
}
