// Stand-in for NeoForge: the loader of the running game, set up by the client as it starts.
package net.neoforged.fml.loading;

public class FMLLoader {

    private static FMLLoader current;
    private final boolean production;

    private FMLLoader(boolean production) {
        this.production = production;
    }

    public static void setUp(boolean production) {
        current = new FMLLoader(production);
    }

    public static FMLLoader getCurrent() {
        return current;
    }

    public boolean isProduction() {
        return production;
    }
}
