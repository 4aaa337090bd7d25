// Minecraft stand-in: saves go to tags in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved;

	public DimensionDataStorage(Map<String, CompoundTag> saved) {
		this.saved = saved;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? factory.deserializer().apply(saved.get(n), null) : null);
	}

	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		T data = get(factory, name);
		if (data == null) cache.put(name, data = factory.constructor().get());
		return data;
	}

	public void save() {
		cache.forEach((name, data) -> {
			// Dirty data goes to the in-memory map here; Minecraft writes each to a file.
			if (data.dirty) saved.put(name, data.save(new CompoundTag(), null));
			data.dirty = false;
		});
	}
}
