// Stand-in for Minecraft 26.1: the game menu that Escape opens in game; here it holds only what mods add to it.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {

    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void init() {
    }
}
