/*
 * Holds the key for the mod's void_fishing loot table and the supplier of the void loot entry
 * type. init must run before VoidLootEntry.getType reads the supplier, which stays null until
 * then.
 */
package com.fenritix.voidfishing;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;

public class LootTable {
	public static ResourceKey<net.minecraft.world.level.storage.loot.LootTable> VOID_FISHING =
			ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "void_fishing"));

	public static Supplier<LootPoolEntryType> VOID_FISHING_LOOT_ENTRY;

	public static void init(Supplier<LootPoolEntryType> voidLoot) {
		VOID_FISHING_LOOT_ENTRY = voidLoot;
	}
}
