// Stand-in for Minecraft 26.1: plays a sound by printing "sound <id>" to the client's output.
package net.minecraft.client.sounds;

import java.util.function.Consumer;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {

    private final Consumer<String> output;

    public SoundManager(Consumer<String> output) {
        this.output = output;
    }

    public void play(SimpleSoundInstance sound) {
        output.accept("sound " + sound.getIdentifier());
    }
}
