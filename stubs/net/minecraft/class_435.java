// Stand-in for Minecraft 1.16.1's ProgressScreen (class_435).
package net.minecraft;

public class class_435 extends class_437 {
    private class_2561 title = new class_2585("");

    public class_435() { super(new class_2585("")); }
    public void method_15412(class_2561 title) { this.title = title; }

    @Override
    public class_2561 method_25440() { return title; }
}
