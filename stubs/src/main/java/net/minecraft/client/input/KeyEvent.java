// Stand-in for Minecraft 26.1: a pressed key, by its GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {

    public static final int ESCAPE = 256;
    public static final int BACKSPACE = 259;

    public boolean isEscape() {
        return key == ESCAPE;
    }
}
