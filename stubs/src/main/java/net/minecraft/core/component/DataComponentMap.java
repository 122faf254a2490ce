// Stand-in for Minecraft 26.1: the components of an item or stack.
package net.minecraft.core.component;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataComponentMap implements Iterable<TypedDataComponent<?>> {

    private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    public <T> void set(DataComponentType<T> type, T value) {
        values.put(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        return (T) values.getOrDefault(type, fallback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<TypedDataComponent<?>> iterator() {
        return values.entrySet().stream()
                .<TypedDataComponent<?>>map(entry -> new TypedDataComponent<>((DataComponentType<Object>) entry.getKey(), entry.getValue()))
                .iterator();
    }
}
