// Minecraft stand-in; reads loot entries, writes none. An item entry gives one item.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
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
	public static final Codec<LootPoolEntryContainer> CODEC = new Codec<>(entry -> {
		// Encoding always throws here; Minecraft's entry codec writes entries out.
		throw new UnsupportedOperationException("The stand-in host only reads loot tables");
	}, plain -> {
		Map<?, ?> map = (Map<?, ?>) plain;
		Object type = Registry.ENTRIES.get(ResourceKey.create(Registries.LOOT_POOL_ENTRY_TYPE, ResourceLocation.parse((String) map.get("type"))));
		if (type == null) throw new IllegalArgumentException("Unknown loot pool entry type " + map.get("type"));
		return ((LootPoolEntryType) type).codec().decoder().apply(map);
	});

	static {
		Registry.ENTRIES.put(ResourceKey.create(Registries.LOOT_POOL_ENTRY_TYPE, ResourceLocation.parse("minecraft:item")), ITEM);
	}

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
			// Max stack size is always 64 here; Minecraft uses the item's own, which is 1 for a
			// sword.
			out.accept(new ItemStack(name, 1, 64));
		}
	}
}
