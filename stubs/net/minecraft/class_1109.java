// Stand-in for Minecraft 1.16.1's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 {
    public final class_3414 sound;
    public final float pitch, volume;

    private class_1109(class_3414 sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    /**
     * Unlike Minecraft, which also puts the sound in the master category, this stub keeps only the
     * sound, pitch and volume.
     */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) { return new class_1109(sound, pitch, volume); }
}
