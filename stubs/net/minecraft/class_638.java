// Stand-in for Minecraft 1.16.1's ClientWorld (class_638): leaving is done by the client's disconnect.
package net.minecraft;

public class class_638 extends class_1937 {
    public void method_8525() {}
}
