// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;

public class Registries {
	/**
	 * Null parent here; Minecraft's registry keys sit under minecraft:root.
	 */
	public static final ResourceKey<Registry<LootTable>> LOOT_TABLE = new ResourceKey<>(null, ResourceLocation.parse("minecraft:loot_table"));
	public static final ResourceKey<Registry<LootPoolEntryType>> LOOT_POOL_ENTRY_TYPE = new ResourceKey<>(null, ResourceLocation.parse("minecraft:loot_pool_entry_type"));
}
