// Stand-in for Minecraft 1.16.1's InGameHud (class_329): the titles and the chat.
package net.minecraft;

public class class_329 {
    private final class_338 field_2021 = new class_338();
    public class_2561 title, subtitle;
    public int fadeInTicks, stayTicks, fadeOutTicks;

    /** All empty clears the titles; otherwise each given part is set. */
    public void method_1763(class_2561 title, class_2561 subtitle, int fadeInTicks, int stayTicks, int fadeOutTicks) {
        // No time counter is kept, so titles never fade out as the game's do.
        if (title == null && subtitle == null && fadeInTicks < 0 && stayTicks < 0 && fadeOutTicks < 0) {
            this.title = null;
            this.subtitle = null;
            return;
        }
        if (title != null) this.title = title;
        if (subtitle != null) this.subtitle = subtitle;
        if (fadeInTicks >= 0) this.fadeInTicks = fadeInTicks;
        if (stayTicks >= 0) this.stayTicks = stayTicks;
        if (fadeOutTicks >= 0) this.fadeOutTicks = fadeOutTicks;
    }

    public class_338 method_1743() { return field_2021; }
}
