// Stand-in for Minecraft 26.1: the game window, measured in GUI-scaled pixels.
package com.mojang.blaze3d.platform;

public class Window {

    private int guiScaledWidth = 960;
    private int guiScaledHeight = 540;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    public void setGuiScaledSize(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }
}
