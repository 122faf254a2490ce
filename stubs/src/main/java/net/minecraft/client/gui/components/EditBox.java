// Stand-in for Minecraft 26.1: a one-line text box. Typing appends at the end, backspace deletes the last character,
// and every change goes to the responder; the hint shows while it is empty and not focused.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener, Renderable {

    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean focused;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int maxLength) {
        // A current value longer than the new limit is left untouched here; Minecraft cuts it and
        // notifies the responder.
        this.maxLength = maxLength;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public String getValue() {
        return value;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int textX = bordered ? x + 4 : x;
        int textY = bordered ? y + (height - 8) / 2 : y;
        if (value.isEmpty() && !focused && hint != null) {
            graphics.text(font, hint.getString(), textX, textY, 0xFF707070, false);
        } else if (!value.isEmpty()) {
            graphics.text(font, value, textX, textY, 0xFFE0E0E0, true);
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return isMouseOver(event.x(), event.y());
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!focused) {
            return false;
        }
        if (value.length() < maxLength) {
            // Any code point is appended here; Minecraft's box drops characters not allowed in
            // chat, such as control characters.
            setValue(value + Character.toString(event.codepoint()));
        }
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Other keys are refused here; Minecraft's box also handles arrows, Delete, Home, End and
        // clipboard shortcuts.
        if (!focused || event.key() != KeyEvent.BACKSPACE) {
            return false;
        }
        if (!value.isEmpty()) {
            setValue(value.substring(0, value.length() - 1));
        }
        return true;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }
}
