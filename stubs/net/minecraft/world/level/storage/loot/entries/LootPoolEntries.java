// Stand-in for Minecraft's LootPoolEntries: the item entry, and the codec that picks an entry's codec by its "type".
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootPoolEntries {
	public static final LootPoolEntryType ITEM = new LootPoolEntryType(LootItem.CODEC);
	@SuppressWarnings("unchecked")
	public static final Codec<LootPoolEntryContainer> CODEC = new Codec<>(entry -> {
		Map<String, Object> map = new LinkedHashMap<>();
		Registry.ENTRIES.forEach((key, type) -> {
			if (type == entry.getType()) map.put("type", key.location().toString());
		});
		((MapCodec<LootPoolEntryContainer>) entry.getType().codec()).encoder().accept(entry, map);
		return map;
	}, plain -> {
		Map<?, ?> map = (Map<?, ?>) plain;
		Object type = Registry.ENTRIES.get(ResourceKey.create(Registries.LOOT_POOL_ENTRY_TYPE, ResourceLocation.parse((String) map.get("type"))));
		if (type == null) throw new IllegalArgumentException("Unknown loot pool entry type " + map.get("type"));
		return ((LootPoolEntryType) type).codec().decoder().apply(map);
	});

	static {
		Registry.ENTRIES.put(ResourceKey.create(Registries.LOOT_POOL_ENTRY_TYPE, ResourceLocation.parse("minecraft:item")), ITEM);
	}

	/** minecraft:item, one of the named item in stacks of 64. */
	public static class LootItem extends LootPoolSingletonContainer {
		static final MapCodec<LootItem> CODEC = new MapCodec<>((e, map) -> map.put("name", e.name), map -> new LootItem((String) map.get("name")));
		private final String name;

		public LootItem(String name) {
			super(1, 0, List.of(), List.of());
			this.name = name;
		}

		public LootPoolEntryType getType() {
			return ITEM;
		}

		protected void createItemStack(Consumer<ItemStack> out, LootContext context) {
			out.accept(new ItemStack(name, 1, 64));
		}
	}
}
