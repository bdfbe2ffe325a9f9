// Stand-in for Minecraft 1.16.1's IntegratedServer (class_1132).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(class_310 client, class_32.class_5143 session, class_31 properties) { super(session, properties); }
}
