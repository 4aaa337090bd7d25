package com.fenritix.voidfishing;

import static com.fenritix.voidfishing.Constants.MOD_ID;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.Test;

class VoidFishingTest {
	static {
		// This must stay above TABLE, because static initializers run in order and
		// LootPoolEntries.CODEC rejects any entry type that is not in Registry.ENTRIES.
		new VoidFishing(BusBuilder.builder().build());
	}

	static final LootTable TABLE = LootTable.load(com.fenritix.voidfishing.LootTable.VOID_FISHING).result().orElseThrow();
	/**
	 * One cod, which is what the fallback item entry gives.
	 */
	static final String COD = "[1 minecraft:cod]";
	final Map<String, CompoundTag> saves = new HashMap<>();
	final ServerLevel level = new ServerLevel(new DimensionDataStorage(saves));
	final Player player = new Player(level);

	VoidSavedData storage() {
		return level.getDataStorage().computeIfAbsent(VoidSavedData.factory(), MOD_ID);
	}

	static ItemStack stack(String item, int count) {
		// Swords get a maximum stack size of 1, so they are unstackable; every other item stacks
		// to 64.
		return new ItemStack("minecraft:" + item, count, item.equals("sword") ? 1 : 64);
	}

	String roll(boolean global, int min, int max, Entity entity) {
		List<ItemStack> out = new ArrayList<>();
		LootContext context = new LootContext(level, new RandomSource(0), entity);
		new VoidLootEntry(new LootPoolEntries.LootItem("minecraft:cod"), global, min, max, 1, 0, List.of(), List.of())
				.expand(context, e -> e.createItemStack(out::add, context));
		return out.toString();
	}

	List<String> drain() {
		List<String> out = new ArrayList<>();
		// The loop stops at the first empty stack. Sorting makes the result independent of which
		// stack takeRandom picked.
		for (ItemStack s; !(s = storage().takeRandom(new RandomSource(0), 0, Integer.MAX_VALUE, 0)).isEmpty(); ) out.add(s.toString());
		return out.stream().sorted().toList();
	}

	@Test
	void theModRegistersItsEntryTypeSoItsTableLoads() {
		assertSame(VoidFishing.VOID_LOOT.get(), TABLE.pools().get(0).entries().get(0).getType());
	}

	@Test
	void fallingOutOfTheWorldStoresTheDropsInstead() {
		List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, stack("dirt", 5))));
		DamageSource fell = new DamageSource(DamageTypes.FELL_OUT_OF_WORLD);
		// Lava is a different damage type, so the drops must stay in the list.
		NeoForge.EVENT_BUS.post(new LivingDropsEvent(player, new DamageSource(ResourceLocation.parse("minecraft:lava")), drops));
		assertEquals(1, drops.size());
		NeoForge.EVENT_BUS.post(new LivingDropsEvent(player, fell, drops));
		assertEquals(List.of(), drops);
		assertEquals(List.of("5 minecraft:dirt"), drain());
	}

	@Test
	void itemsRemovedBelowTheWorldMergeIntoGlobalStorage() {
		// The expected 80 stone, split 64 + 16, is two of the three 40-stone entities, so the one
		// at exactly -128 is not stored. The three unstackable swords stay as three stacks.
		for (int y : new int[] {-128, -129, -129}) {
			NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(new ItemEntity(level, y, stack("stone", 40)), level));
			storage().addGlobal(stack("sword", 1), 0);
		}
		assertEquals(List.of("1 minecraft:sword", "1 minecraft:sword", "1 minecraft:sword", "16 minecraft:stone", "64 minecraft:stone"), drain());
	}

	@Test
	void storageSavesAndLoadsOrStartsEmpty() {
		level.gameTime = 7;
		storage().add(player, List.of(stack("dirt", 2)));
		storage().addGlobal(stack("sand", 3), 9);
		// save() writes only dirty data into saves. The new DimensionDataStorage has an empty
		// cache, so get() deserializes it.
		level.getDataStorage().save();
		VoidSavedData loaded = new DimensionDataStorage(saves).get(VoidSavedData.factory(), MOD_ID);
		assertTrue(loaded.hasItems(player.getUUID(), 3, 4, 10) && loaded.hasItems(0, 2, 10));
		// This blanks the saved global section; loading must still succeed and find no global
		// items.
		saves.get(MOD_ID).put("global", new CompoundTag());
		assertFalse(new DimensionDataStorage(saves).get(VoidSavedData.factory(), MOD_ID).hasItems(0, 99, 10));
	}

	@Test
	void theEntryTakesFromThePlayerOrFromAllStorage() {
		Player other = new Player(level);
		storage().add(player, List.of(stack("dirt", 1)));
		storage().add(other, List.of(stack("stone", 1)));
		storage().addGlobal(stack("sand", 1), 0);
		// A player with nothing stored gets the fallback, and so does a global roll for a hook
		// without an owner.
		assertEquals(COD, roll(false, 0, 9, new Player(level)));
		assertEquals(COD, roll(true, 0, 9, new FishingHook(level, null)));
		roll(true, 0, 9, other);
		assertEquals(2, drain().size());
	}

	@Test
	void theEntryTakesItemsWhoseAgeIsInItsWindow() {
		storage().add(player, List.of(stack("dirt", 1)));
		// The dirt is stored at time 0, and only time 10 is expected to yield it. Time 10 runs
		// last because taking the dirt removes it.
		for (long time : new long[] {9, 20, 10}) {
			level.gameTime = time;
			assertEquals(time == 10 ? "[1 minecraft:dirt]" : COD, roll(false, 10, 20, player));
		}
		// Gson's parseString is lenient, so single quotes and bare keys are accepted. The expected
		// text is Codec.intRange's error.
		var json = JsonParser.parseString("{type: 'voidfishing:void', minimumItemAge: -1, fallback: {type: 'minecraft:item', name: 'minecraft:cod'}}");
		assertEquals("Value -1 outside of range [0:2147483647]", LootPoolEntries.CODEC.parse(JsonOps.INSTANCE, json).error());
	}

	@Test
	void fishingTheTableGivesTheFishersItemsBackThenTheFallback() {
		storage().add(player, List.of(stack("dirt", 2)));
		LootContext context = new LootContext(level, new RandomSource(0), new FishingHook(level, player));
		// The first fish returns the fisher's two dirt. With storage then empty, the second gives
		// the cod.
		assertEquals("[2 minecraft:dirt]", TABLE.getRandomItems(context).toString());
		assertEquals(COD, TABLE.getRandomItems(context).toString());
	}
}
