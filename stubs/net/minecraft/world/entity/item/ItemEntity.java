// Minecraft stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item fixed here; Minecraft's can change.
 */
public class ItemEntity extends net.minecraft.world.entity.Entity {
	private final ItemStack item;

	public ItemEntity(Level level, double y, ItemStack item) {
		super(level, y);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
