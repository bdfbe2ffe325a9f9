// Stand-in for Minecraft 1.16.1's ClientPlayerEntity (class_746): the local player of the integrated server.
package net.minecraft;

public class class_746 extends class_1657 {
    public boolean respawnRequested;

    public class_746() { super(class_310.method_1551().field_1687); }
    public void method_7331() { this.respawnRequested = true; }

    /** A command goes to the integrated server; other chat is shown. */
    public void method_3142(String message) {
        // Minecraft sends all chat, commands included, to the server in a packet.
        class_1132 server = class_310.method_1551().method_1576();
        if (message.startsWith("/") && server != null) server.method_3734().method_9249(server.method_3739(), message);
        else class_310.method_1551().field_1705.method_1743().method_1812(new class_2585(message));
    }
}
