// Stand-in for Minecraft 26.1: the client instance, its window, font, sounds, level and current screen.
package net.minecraft.client;

import java.util.function.Consumer;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {

    private static Minecraft instance;

    public final Font font = new Font();
    public Screen screen;
    public ClientLevel level;
    private final Window window = new Window();
    private final SoundManager soundManager;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public Minecraft(Consumer<String> output) {
        this.soundManager = new SoundManager(output);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * This only stores and initializes the screen. Minecraft also calls removed on the old screen
     * and, when no level is loaded, turns null into the title screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        resizeDisplay();
    }

    public void resizeDisplay() {
        if (screen != null) {
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
