// Stand-in for Minecraft's LootPoolSingletonContainer; the stand-in host takes no conditions or functions.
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
	final List<LootItemCondition> conditions;
	final List<LootItemFunction> functions;

	protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		this.weight = weight;
		this.quality = quality;
		this.conditions = conditions;
		this.functions = functions;
	}

	protected static <T extends LootPoolSingletonContainer> RecordCodecBuilder.Instance<T> singletonFields(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(
				Codec.INT.optionalFieldOf("weight", 1).forGetter(e -> e.weight),
				Codec.INT.optionalFieldOf("quality", 0).forGetter(e -> e.quality),
				LootPoolSingletonContainer.<LootItemCondition>none("conditions").forGetter(e -> e.conditions),
				LootPoolSingletonContainer.<LootItemFunction>none("functions").forGetter(e -> e.functions));
	}

	private static <T> MapCodec<List<T>> none(String name) {
		return new Codec<List<T>>(l -> l, l -> {
			if (((List<?>) l).isEmpty()) return List.of();
			throw new IllegalArgumentException("The stand-in host has no loot " + name);
		}).optionalFieldOf(name, List.of());
	}

	public boolean expand(LootContext context, Consumer<LootPoolEntry> out) {
		out.accept(this::createItemStack);
		return true;
	}

	protected abstract void createItemStack(Consumer<ItemStack> out, LootContext context);
}
