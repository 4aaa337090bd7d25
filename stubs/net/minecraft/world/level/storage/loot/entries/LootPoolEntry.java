// Minecraft stand-in.
package net.minecraft.world.level.storage.loot.entries;

/**
 * Lacks Minecraft's getWeight.
 */
public interface LootPoolEntry {
	void createItemStack(java.util.function.Consumer<net.minecraft.world.item.ItemStack> out, net.minecraft.world.level.storage.loot.LootContext context);
}
