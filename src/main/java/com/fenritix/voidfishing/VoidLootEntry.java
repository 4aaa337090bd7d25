/*
 * A loot pool entry that gives back an item lost to the void, or runs its fallback entry when none
 * qualifies. expand checks the level's void storage for a match in the age window, either for the
 * fishing player alone or, with global set, across all storage, before letting the singleton base
 * roll it. createItemStack then removes one random match. Both find the player from the context's
 * this-entity, either directly or through a fishing hook's owner.
 */
package com.fenritix.voidfishing;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntries;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntry;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoidLootEntry extends LootPoolSingletonContainer {
	private static final Logger LOG = LoggerFactory.getLogger(VoidLootEntry.class);
	/**
	 * fallback is required. global defaults to false, and the age window in game ticks defaults to
	 * 0 through Integer.MAX_VALUE. Weight, quality, conditions and functions come from the shared
	 * singleton fields.
	 */
	public static final MapCodec<VoidLootEntry> CODEC =
			RecordCodecBuilder.mapCodec(inst -> inst.group(
					LootPoolEntries.CODEC.fieldOf("fallback").forGetter(v -> v.fallback),
					Codec.BOOL.optionalFieldOf("global", false).forGetter(v -> v.global),
					Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf(
							"minimumItemAge",
							0
					).forGetter(v -> v.minItemAge),
					Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf(
							"maximumItemAge",
							Integer.MAX_VALUE
					).forGetter(v -> v.maxItemAge)
			).and(singletonFields(inst)).apply(inst, VoidLootEntry::new));

	private final LootPoolEntryContainer fallback;
	private final boolean global;
	private final int minItemAge;
	private final int maxItemAge;

	protected VoidLootEntry(LootPoolEntryContainer fallback, boolean global, int minItemAge, int maxItemAge, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		super(weight, quality, conditions, functions);
		this.fallback = fallback;
		this.global = global;
		this.minItemAge = minItemAge;
		this.maxItemAge = maxItemAge;
	}

	@Override
	public @NotNull LootPoolEntryType getType() {
		// Depends on LootTable.init having run during mod construction.
		return LootTable.VOID_FISHING_LOOT_ENTRY.get();
	}

	/**
	 * A failed condition in super.expand returns false without trying the fallback. The fallback
	 * runs only when storage is absent, no player is found or nothing is in the age window.
	 */
	@Override
	public boolean expand(@NotNull LootContext lootContext, @NotNull Consumer<LootPoolEntry> entryConsumer) {
		// get, unlike computeIfAbsent, returns null for a level where nothing has been voided yet.
		VoidSavedData voidStorage = lootContext.getLevel().getDataStorage().get(VoidSavedData.factory(), Constants.MOD_ID);
		UUID uuid = getUuid(lootContext);
		long gameTime = lootContext.getLevel().getGameTime();

		// Both modes need a resolvable player UUID, as createItemStack does; without one it falls
		// back even when matching global items exist.
		if (voidStorage != null && uuid != null && (global ? voidStorage.hasItems(minItemAge, maxItemAge, gameTime) : voidStorage.hasItems(uuid, minItemAge, maxItemAge, gameTime))) {
			LOG.trace("Expanding VoidLoot: voidStorage={}, uuid={}", voidStorage, uuid);
			return super.expand(lootContext, entryConsumer);
		} else {
			LOG.trace("Falling back: voidStorage={}, uuid={}", voidStorage, uuid);
			return fallback.expand(lootContext, entryConsumer);
		}
	}

	/**
	 * The base class calls this only after expand passed the same checks, but if storage or the
	 * player is missing it logs a warning and yields no stack.
	 */
	@Override
	protected void createItemStack(@NotNull Consumer<ItemStack> stackConsumer, @NotNull LootContext lootContext) {
		VoidSavedData voidStorage = lootContext.getLevel().getDataStorage().get(VoidSavedData.factory(), Constants.MOD_ID);

		if (voidStorage == null) {
			LOG.warn("Trying to create VoidLoot but no voidStorage found!");
			return;
		}

		UUID uuid = getUuid(lootContext);

		if (uuid == null) {
			LOG.warn("Failed to determine player for void loot entry.");
			return;
		}

		// The stack is removed from storage, so each voided item can be caught once.
		ItemStack stack = global ? voidStorage.takeRandom(lootContext.getRandom(), minItemAge, maxItemAge, lootContext.getLevel().getGameTime()) :
				voidStorage.takeRandomForPlayer(uuid, lootContext.getRandom(), minItemAge, maxItemAge, lootContext.getLevel().getGameTime());
		stackConsumer.accept(stack);
	}

	/**
	 * Yields the player's UUID, or the owner's for a fishing hook. An ownerless hook, any other
	 * entity or no entity gives null.
	 */
	private static @Nullable UUID getUuid(@NotNull LootContext lootContext) {
		Entity thisEntity = lootContext.getParamOrNull(LootContextParams.THIS_ENTITY);

		return switch(thisEntity) {
			case Player player -> player.getUUID();
			case FishingHook fishingHook -> {
				Player player = fishingHook.getPlayerOwner();
				if (player != null) {
					yield player.getUUID();
				} else {
					yield null;
				}
			}
			case null, default -> null;
		};
	}
}
