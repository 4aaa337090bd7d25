/*
 * Per-level saved store of items lost to the void, made of per-player lists of death drops and one
 * global list of fallen item entities, each entry stamped with the game time it was stored.
 * EventHandler adds through add and addGlobal, and VoidLootEntry checks hasItems before taking a
 * stack with takeRandomForPlayer or takeRandom. Each change calls setDirty so the level writes it
 * back through the codecs.
 */
package com.fenritix.voidfishing;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class VoidSavedData extends SavedData {
	//Number of most recent global entries checked when merging a new stack
	private static final int CHECK_MERGE_COUNT = 32;
	/**
	 * Lists are decoded into ArrayLists so the take methods can remove from them; player keys are
	 * stored as UUID strings.
	 */
	private static final Codec<Map<UUID, List<ItemEntry>>> STORED_ITEMS_CODEC =
			Codec.unboundedMap(UUIDUtil.STRING_CODEC,  ItemEntry.CODEC.listOf().<List<ItemEntry>>xmap(ArrayList::new, l -> l));
	private static final Codec<List<ItemEntry>> GLOBAL_STORAGE_CODEC = Codec.list(ItemEntry.CODEC);

	/**
	 * Both keys are optional and default to empty, so data lacking either still loads.
	 */
	private static final Codec<VoidSavedData> VOID_SAVED_DATA_CODEC =
			RecordCodecBuilder.create(instance -> instance.group(
					STORED_ITEMS_CODEC.optionalFieldOf("stored_items", new HashMap<>()).forGetter(VoidSavedData::getPlayerStoredItems),
					GLOBAL_STORAGE_CODEC.optionalFieldOf("global", new ArrayList<>()).forGetter(VoidSavedData::getGlobalStorage)
			).apply(instance, VoidSavedData::new));

	private final HashMap<UUID, List<ItemEntry>> playerStoredItems;
	private final List<ItemEntry> global;

	/**
	 * Copies the map and the global list; the per-player lists inside are kept as given.
	 */
	public VoidSavedData(Map<UUID, List<ItemEntry>> playerStoredItems, List<ItemEntry> global) {
		this.playerStoredItems = new HashMap<>(playerStoredItems);
		this.global = new ArrayList<>(global);
	}

	private Map<UUID, List<ItemEntry>> getPlayerStoredItems() {
		return playerStoredItems;
	}

	private List<ItemEntry> getGlobalStorage() {
		return global;
	}

	/**
	 * Each half is encoded on its own, so an error in one is logged with the stored stacks and
	 * does not stop the other from being written.
	 */
	@Override
	public @NotNull CompoundTag save(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		STORED_ITEMS_CODEC.encodeStart(RegistryOps.create(NbtOps.INSTANCE, registries), playerStoredItems).resultOrPartial(msg -> {
			Constants.LOG.error("Failed to save per player void data: {}", msg);
			for(Map.Entry<UUID, List<ItemEntry>> entry : playerStoredItems.entrySet()) {
				Constants.LOG.error("Player {} had:", entry.getKey());
				for(ItemEntry itemEntry : entry.getValue()) {
					Constants.LOG.error("{}", itemEntry.stack);
				}
			}
		}).ifPresent(v -> tag.put("stored_items", v));
		GLOBAL_STORAGE_CODEC.encodeStart(RegistryOps.create(NbtOps.INSTANCE, registries), global).resultOrPartial(msg -> {
			Constants.LOG.error("Failed to save global void data: {}", msg);
			for(ItemEntry entry : global) {
				Constants.LOG.error("{}", entry);
			}
		}).ifPresent(v -> tag.put("global", v));
		return tag;
	}

	/**
	 * On a decode error, logs it and keeps any partial result, otherwise starts empty.
	 */
	private static VoidSavedData load(CompoundTag compoundTag, HolderLookup.Provider registries) {
		return VOID_SAVED_DATA_CODEC.parse(RegistryOps.create(NbtOps.INSTANCE, registries), compoundTag)
				.resultOrPartial(msg -> Constants.LOG.error("Failed to load void data: {}", msg))
				.orElse(new VoidSavedData(new HashMap<>(), new ArrayList<>()));
	}

	public static SavedData.Factory<VoidSavedData> factory() {
		return new SavedData.Factory<>(
				() -> new VoidSavedData(new HashMap<>(), new ArrayList<>()),
				VoidSavedData::load,
				null);
	}

	/**
	 * Picks uniformly among the player's entries inside the age window and removes that entry from
	 * the stored list. Returns ItemStack.EMPTY when the player has no list or no match.
	 */
	public ItemStack takeRandomForPlayer(UUID uuid, RandomSource random, int minItemAge, int maxItemAge, long gameTime) {
		List<ItemEntry> rawOptions = playerStoredItems.get(uuid);

		if (rawOptions == null) {
			return ItemStack.EMPTY;
		}

		List<ItemEntry> options = rawOptions.stream().filter(e -> e.withinAge(minItemAge, maxItemAge, gameTime))
				.toList();

		if (options.isEmpty()) {
			return ItemStack.EMPTY;
		}

		int index = random.nextInt(options.size());
		ItemEntry chosen = options.get(index);
		setDirty();
		rawOptions.remove(chosen);
		return chosen.stack;
	}

	/**
	 * Picks uniformly across all matching stacks, with global entries filtered by the maximum age
	 * only. Example: players with 3 and 1 matches plus 2 global matches give sums [3, 1, 2] and
	 * totalSum 6. Index 4 skips the first player (4 - 3 = 1), then the second (1 - 1 = 0), and
	 * takes global match 0.
	 */
	public ItemStack takeRandom(RandomSource random, int minItemAge, int maxItemAge, long gameTime) {
		if (playerStoredItems.isEmpty() && global.isEmpty()) return ItemStack.EMPTY;

		//Each player is weighted by the number of their stacks within the age range,
		//followed by a final weight for the global storage
		List<List<ItemEntry>> items = playerStoredItems.values().stream().toList();
		int[] sums = IntStream.concat(
				items.stream().mapToInt(l -> (int)l.stream().filter(e -> e.withinAge(minItemAge, maxItemAge, gameTime)).count()),
				IntStream.of(Math.toIntExact(global.stream().filter(e -> e.withinAge(0, maxItemAge, gameTime)).count()))).toArray();

		int totalSum = Arrays.stream(sums).sum();
		if (totalSum <= 0) {
			return ItemStack.EMPTY;
		}

		int index = random.nextInt(totalSum);

		for(int i = 0; i < items.size(); i++) {
			if (sums[i] > index) {
				// index is now below this list's match count, so skip lands on an existing match.
				ItemEntry result = items.get(i).stream()
						.filter(e -> e.withinAge(minItemAge, maxItemAge, gameTime)).skip(index).findFirst().get();
				items.get(i).remove(result);
				setDirty();
				return result.stack;
			} else {
				index -= sums[i];
			}
		}

		ItemEntry result = global.stream().filter(e -> e.withinAge(0, maxItemAge, gameTime)).skip(index).findFirst().get();
		global.remove(result);
		setDirty();
		return result.stack;
	}

	/**
	 * Stamps every stack with the player's current game time and stores it under their UUID,
	 * creating the list on first use. An empty collection neither stores anything nor marks the
	 * data dirty.
	 */
	public void add(Player player, Collection<ItemStack> stacks) {
		if (stacks.isEmpty()) return;

		setDirty();
		long gameTime = player.level().getGameTime();
		playerStoredItems.computeIfAbsent(player.getUUID(), k -> new ArrayList<>())
				.addAll(stacks.stream().map(s -> new ItemEntry(s, gameTime)).toList());
	}

	// Adds a stack to the global storage, merging it into the most recent matching
	// entries where possible instead of always storing it as a separate entry.
	public void addGlobal(ItemStack stack, long gameTime) {
		setDirty();

		// Unstackable items always get their own entry.
		if (!stack.isStackable()) {
			global.add(new ItemEntry(stack, gameTime));
			return;
		}

		// Scans only the last CHECK_MERGE_COUNT entries, oldest first, and stops once the incoming
		// stack is used up; merged items take the existing entry's drop time. Example: 40 added to
		// an entry of 50 with a maximum of 64 fills it to 64, moves 14, and leaves 26.
		for(int i = Math.max(global.size() - CHECK_MERGE_COUNT, 0); i < global.size() && !stack.isEmpty(); i++) {
			ItemEntry existingEntry = global.get(i);
			ItemStack existingStack = existingEntry.stack;
			if (!existingStack.isStackable() || !ItemStack.isSameItemSameComponents(stack, existingStack)) {
				continue;
			}

			//Add as many items as possible
			int newCount = Math.min(existingStack.getMaxStackSize(), existingStack.getCount() + stack.getCount());
			int moved = newCount - existingStack.getCount();
			existingStack.setCount(newCount);
			stack.setCount(stack.getCount() - moved);
		}

		if (!stack.isEmpty()) {
			global.add(new ItemEntry(stack, gameTime));
		}
	}

	public boolean hasItems(UUID uuid, int minItemAge, int maxItemAge, long gameTime) {
		if (!playerStoredItems.containsKey(uuid)) return false;

		for(ItemEntry entry : playerStoredItems.get(uuid)) {
			if (entry.withinAge(minItemAge, maxItemAge, gameTime)) return true;
		}

		return false;
	}

	/**
	 * Tests global entries against the maximum age only and player lists against the full window,
	 * which are the same candidates takeRandom draws from.
	 */
	public boolean hasItems(int minItemAge, int maxItemAge, long gameTime) {
		return global.stream().anyMatch(i -> i.withinAge(0, maxItemAge, gameTime)) || playerStoredItems.values()
				.stream().anyMatch(l -> {
					for(ItemEntry itemEntry : l) {
						if (itemEntry.withinAge(minItemAge, maxItemAge, gameTime)) return true;
					}
					return false;
				});
	}

	public record ItemEntry(ItemStack stack, long droppedTime) {
		private static final Codec<ItemEntry> CODEC =
				RecordCodecBuilder.create(instance -> instance.group(
						ItemStack.CODEC.fieldOf("itemstack").forGetter(ItemEntry::stack),
						Codec.LONG.fieldOf("droppedTime").forGetter(ItemEntry::droppedTime)
				).apply(instance, ItemEntry::new));
		/**
		 * Age is current game time minus drop time, with the minimum inclusive and the maximum
		 * exclusive. An item dropped at tick 100 and checked at tick 700 has age 600, which is
		 * inside a window of 0 to 1200.
		 */
		private boolean withinAge(int minAge, int maxAge, long currentTime) {
			long age = currentTime - droppedTime;

			return age >= minAge && age < maxAge;
		}
	}
}
