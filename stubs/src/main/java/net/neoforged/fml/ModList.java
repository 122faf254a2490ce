// Stand-in for NeoForge: the ids of the mods that the loader loaded.
package net.neoforged.fml;

import java.util.List;

public class ModList {

    private static ModList instance = new ModList(List.of());
    private final List<String> mods;

    private ModList(List<String> mods) {
        this.mods = mods;
    }

    public static void of(List<String> modIds) {
        instance = new ModList(modIds);
    }

    public static ModList get() {
        return instance;
    }

    public List<String> getMods() {
        return mods;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
