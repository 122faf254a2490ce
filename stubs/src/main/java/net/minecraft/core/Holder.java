// Stand-in for Minecraft 26.1: a registry entry with the tags bound to it.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public record Holder<T>(T value, List<TagKey<T>> tagKeys) {

    public static <T> Holder<T> direct(T value) {
        return new Holder<>(value, List.of());
    }

    public Stream<TagKey<T>> tags() {
        return tagKeys.stream();
    }
}
