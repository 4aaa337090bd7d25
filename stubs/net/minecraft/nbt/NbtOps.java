// Stand-in for Minecraft's NbtOps: plain data to and from NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Tag create(Object plain) {
		if (plain instanceof Map<?, ?> map) {
			CompoundTag tag = new CompoundTag();
			map.forEach((k, v) -> tag.put((String) k, create(v)));
			return tag;
		}
		if (plain instanceof List<?> list) {
			Tag.ListTag tag = new Tag.ListTag();
			list.forEach(v -> tag.add(create(v)));
			return tag;
		}
		return new Tag.ValueTag(plain);
	}

	public Object read(Tag tag) {
		if (tag instanceof CompoundTag compound) {
			Map<String, Object> map = new LinkedHashMap<>();
			compound.forEach((k, v) -> map.put(k, read(v)));
			return map;
		}
		return tag instanceof Tag.ListTag list ? list.stream().map(this::read).toList() : ((Tag.ValueTag) tag).value();
	}
}
