// Stand-in for Minecraft 26.1: chat text, literal or translated through the loaded language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component extends FormattedText {

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> Language.getInstance().getOrDefault(key);
    }
}
