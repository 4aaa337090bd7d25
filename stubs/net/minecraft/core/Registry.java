// Stand-in for Minecraft's registries: every registered value under its key.
package net.minecraft.core;

public interface Registry<T> {
	java.util.Map<net.minecraft.resources.ResourceKey<?>, Object> ENTRIES = new java.util.HashMap<>();
}
