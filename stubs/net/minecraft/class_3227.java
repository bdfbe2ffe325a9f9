// Stand-in for Minecraft 1.16.1's ServerLightingProvider (class_3227): keeps the chunks queued for relighting.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3227 {
    public final List<class_1923> queued = new CopyOnWriteArrayList<>();

    public void method_20386(class_1923 pos) { queued.add(pos); }
}
