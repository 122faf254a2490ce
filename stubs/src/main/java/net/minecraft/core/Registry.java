// Stand-in for Minecraft 26.1: a registry of vanilla entries in registration order, with their keys and tags.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {

    private final Map<T, Identifier> keys = new LinkedHashMap<>();
    private final Map<T, Holder<T>> holders = new LinkedHashMap<>();

    public <V extends T> V register(String path, V value, String... tags) {
        keys.put(value, Identifier.withDefaultNamespace(path));
        holders.put(value, new Holder<>(value, Stream.of(tags).map(tag -> new TagKey<T>(Identifier.withDefaultNamespace(tag))).toList()));
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public Holder<T> wrapAsHolder(T value) {
        return holders.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return keys.keySet().iterator();
    }
}
