// Stand-in for Minecraft 1.16.1's SoundManager (class_1144): keeps the sounds that play.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1144 {
    public final List<class_1109> playing = new CopyOnWriteArrayList<>();

    public void method_4873(class_1109 sound) { playing.add(sound); }
    public void method_4881() { playing.clear(); }
}
