// Minecraft stand-in.
package net.minecraft.resources;

/**
 * Keys are not interned, unlike Minecraft's.
 */
public record ResourceKey<T>(ResourceKey<?> registry, ResourceLocation location) {
	public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
		return new ResourceKey<>(registry, location);
	}
}
