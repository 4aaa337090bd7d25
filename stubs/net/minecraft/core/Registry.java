// Minecraft stand-in.
package net.minecraft.core;

public interface Registry<T> {
	/**
	 * One map holds all registries here; Minecraft keeps each registry separate.
	 */
	java.util.Map<net.minecraft.resources.ResourceKey<?>, Object> ENTRIES = new java.util.HashMap<>();
}
