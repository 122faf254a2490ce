/*
 * Adds an "open wiki" button to the pause screen. The mixin runs at the start of its init and
 * places a 150 by 20 transparent button, centered and near the bottom, that opens the wiki screen
 * when pressed. Any exception while building or adding the button is logged, not thrown, so the
 * pause menu still opens.
 */
package lol.sven.svenswiki.mixin;

import lol.sven.svenswiki.Constants;
import lol.sven.svenswiki.gui.TransparentButton;
import lol.sven.svenswiki.wiki.WikiScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public abstract class MixinSettingsScreen extends Screen {

    protected MixinSettingsScreen(Component component) {
        super(component);
    }

    @Inject(at = @At("HEAD"), method = "init")
    private void init(CallbackInfo info) {
        int buttonWidth = 150;
        // On a 480-wide scaled window, buttonX = 240 - 75 = 165, which centers the button. buttonY
        // puts its top 50 scaled pixels above the bottom edge.
        int buttonX = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - buttonWidth / 2;
        int buttonY = Minecraft.getInstance().getWindow().getGuiScaledHeight() - 50;

        try {
            this.addRenderableWidget(new TransparentButton(buttonX, buttonY, buttonWidth, 20, Component.translatable("svenswiki.menu.open"), () -> {
                WikiScreen.open(Minecraft.getInstance());
            }));
        } catch (Exception e) {
            Constants.LOGGER.error("Failed to add Open Wiki button", e);
        }
    }
}
