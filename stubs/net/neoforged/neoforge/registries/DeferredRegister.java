// NeoForge stand-in: entries go into the host's registry once it is registered on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike NeoForge, register(modBus) ignores the bus and writes every entry at once instead of
 * waiting for the registry event.
 */
public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> registry, String namespace, List<Runnable> entries) {
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
		return new DeferredRegister<>(registry, namespace, new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	public <I extends T> Supplier<I> register(String name, Supplier<I> supplier) {
		ResourceKey<T> key = ResourceKey.create(registry, ResourceLocation.fromNamespaceAndPath(namespace, name));
		entries.add(() -> Registry.ENTRIES.put(key, supplier.get()));
		return () -> (I) Objects.requireNonNull(Registry.ENTRIES.get(key), () -> "Registry object not present: " + key.location());
	}

	public void register(net.neoforged.bus.api.IEventBus modBus) {
		entries.forEach(Runnable::run);
	}
}
