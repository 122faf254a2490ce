// Stand-in for Minecraft 26.1: a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {

    private final Identifier location;

    private SimpleSoundInstance(Identifier location) {
        this.location = location;
    }

    /**
     * Ignores pitch, which Minecraft's instance keeps and plays at.
     */
    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.value().location());
    }

    public Identifier getIdentifier() {
        return location;
    }
}
