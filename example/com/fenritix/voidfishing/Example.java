package com.fenritix.voidfishing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/** Plays NeoForge and the game: items lost to the void, fished back, saved and reloaded. */
public class Example {
	public static void main(String[] args) {
		new VoidFishing(BusBuilder.builder().build());
		// Both levels share this map, so the reload at the end reads what save() wrote.
		Map<String, CompoundTag> saves = new HashMap<>();
		ServerLevel level = new ServerLevel(new DimensionDataStorage(saves));
		Player player = new Player(level);
		var drops = new ArrayList<>(List.of(new ItemEntity(level, -130, new ItemStack("minecraft:diamond", 3, 64)),
				new ItemEntity(level, -130, new ItemStack("minecraft:iron_sword", 1, 1))));
		NeoForge.EVENT_BUS.post(new LivingDropsEvent(player, new DamageSource(DamageTypes.FELL_OUT_OF_WORLD), drops));
		show("Player fell out of the world; drops left: " + drops, level);
		level.gameTime = 600;
		NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(new ItemEntity(level, -129, new ItemStack("minecraft:stone", 9, 64)), level));
		show("Stone fell into the void", level);
		// The name is qualified because this package has its own LootTable, which holds the key.
		// orElseThrow stops the run if the table fails to parse.
		var table = net.minecraft.world.level.storage.loot.LootTable.load(LootTable.VOID_FISHING).result().orElseThrow();
		var context = new LootContext(level, new RandomSource(1), new FishingHook(level, player));
		for (int i = 0; i < 3; i++) System.out.println("Fished: " + table.getRandomItems(context));
		level.getDataStorage().save();
		// A new storage over the same map starts with an empty cache, so get() deserializes the
		// saved tag.
		show("Saved and reloaded", new ServerLevel(new DimensionDataStorage(saves)));
	}

	static void show(String step, ServerLevel level) {
		var storage = level.getDataStorage().get(VoidSavedData.factory(), Constants.MOD_ID);
		System.out.println(step + "\n  void storage: " + NbtOps.INSTANCE.read(storage.save(new CompoundTag(), null)));
	}
}
