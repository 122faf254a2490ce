// Stand-in for Minecraft 26.1: the vanilla sounds that are played here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {

    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("ui.button.click")));
}
