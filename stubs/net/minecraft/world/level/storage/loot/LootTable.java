// Minecraft stand-in: tables load from the classpath's data; a roll picks one expanded entry.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntries;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntry;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public record LootTable(List<Pool> pools) {
	/**
	 * rolls is a plain int here; Minecraft also accepts number providers.
	 */
	public static final Codec<LootTable> CODEC = RecordCodecBuilder.<Pool>create(i -> i.group(
			Codec.INT.fieldOf("rolls").forGetter(Pool::rolls),
			LootPoolEntries.CODEC.listOf().fieldOf("entries").forGetter(Pool::entries)
	).apply(i, Pool::new)).listOf().fieldOf("pools").codec().xmap(LootTable::new, LootTable::pools);

	public static DataResult<LootTable> load(ResourceKey<LootTable> key) {
		var id = key.location();
		var json = JsonParser.parseReader(new InputStreamReader(LootTable.class.getResourceAsStream("/data/" + id.namespace() + "/loot_table/" + id.path() + ".json")));
		DataResult<LootTable> table = CODEC.parse(JsonOps.INSTANCE, json);
		table.resultOrPartial(msg -> org.slf4j.LoggerFactory.getLogger(LootTable.class).error("Couldn't parse loot table {}: {}", id, msg));
		return table;
	}

	public List<ItemStack> getRandomItems(LootContext context) {
		List<ItemStack> items = new ArrayList<>();
		for (Pool pool : pools) {
			for (int roll = 0; roll < pool.rolls; roll++) {
				List<LootPoolEntry> choices = new ArrayList<>();
				pool.entries.forEach(e -> e.expand(context, choices::add));
				// This picks uniformly, ignoring weight and quality; Minecraft weights each entry
				// by its weight, adjusted by quality and luck.
				if (!choices.isEmpty()) choices.get(context.getRandom().nextInt(choices.size())).createItemStack(items::add, context);
			}
		}
		return items;
	}

	public record Pool(int rolls, List<LootPoolEntryContainer> entries) {
	}
}
