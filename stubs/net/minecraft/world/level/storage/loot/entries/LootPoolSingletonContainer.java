// Minecraft stand-in; reads no conditions or functions.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
	final int weight;
	final int quality;

	protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		this.weight = weight;
		this.quality = quality;
	}

	protected static <T extends LootPoolSingletonContainer> RecordCodecBuilder.Instance<T> singletonFields(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(
				Codec.INT.optionalFieldOf("weight", 1).forGetter(e -> e.weight),
				Codec.INT.optionalFieldOf("quality", 0).forGetter(e -> e.quality),
				new MapCodec<List<LootItemCondition>>((v, map) -> {}, map -> List.of()).forGetter(e -> List.of()),
				new MapCodec<List<LootItemFunction>>((v, map) -> {}, map -> List.of()).forGetter(e -> List.of()));
	}

	/**
	 * Conditions and functions are dropped, so nothing filters here; Minecraft tests the
	 * conditions before offering the entry.
	 */
	public boolean expand(LootContext context, Consumer<LootPoolEntry> out) {
		out.accept(this::createItemStack);
		return true;
	}

	protected abstract void createItemStack(Consumer<ItemStack> out, LootContext context);
}
