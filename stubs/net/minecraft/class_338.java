// Stand-in for Minecraft 1.16.1's ChatHud (class_338): keeps the messages and logs them, as the game does.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_338 {
    /**
     * Keeps every message, where the game drops those past 100.
     */
    public final List<class_2561> messages = new CopyOnWriteArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message);
        System.out.println("[CHAT] " + message.getString());
    }
}
