// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NbtOps implements com.mojang.serialization.DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Tag create(Object plain) {
		if (!(plain instanceof Map<?, ?> map)) return new Tag.ValueTag(plain);
		CompoundTag tag = new CompoundTag();
		// Nested values stay plain here; real NbtOps makes them into tags too.
		map.forEach((k, v) -> tag.put((String) k, v));
		return tag;
	}

	public Object read(Tag tag) {
		if (!(tag instanceof CompoundTag compound)) return ((Tag.ValueTag) tag).value();
		Map<String, Object> map = new LinkedHashMap<>();
		compound.forEach((k, v) -> map.put(k, v instanceof Tag t ? read(t) : v));
		return map;
	}
}
