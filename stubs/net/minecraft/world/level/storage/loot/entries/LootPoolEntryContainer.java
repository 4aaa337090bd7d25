// Minecraft stand-in.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Holds no conditions, unlike Minecraft's.
 */
public abstract class LootPoolEntryContainer {
	public abstract LootPoolEntryType getType();

	public abstract boolean expand(LootContext context, Consumer<LootPoolEntry> out);
}
