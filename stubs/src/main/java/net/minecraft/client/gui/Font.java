// Stand-in for Minecraft 26.1: a fixed-width font of 6 pixels a character, 9 a line, that wraps at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {

    private static final int CHARACTER_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHARACTER_WIDTH;
    }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        // Styles are dropped because the plain string is split; Minecraft's wrapped lines keep
        // them.
        String rest = text.getString();
        while (width(rest) > maxWidth) {
            int fitting = Math.max(1, maxWidth / CHARACTER_WIDTH);
            int space = rest.lastIndexOf(' ', fitting);
            lines.add(new FormattedCharSequence(rest.substring(0, space > 0 ? space : fitting)));
            rest = rest.substring(space > 0 ? space + 1 : fitting);
        }
        lines.add(new FormattedCharSequence(rest));
        return lines;
    }
}
