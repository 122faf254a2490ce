// Stand-in for Minecraft 26.1: a namespaced id such as minecraft:apple.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
