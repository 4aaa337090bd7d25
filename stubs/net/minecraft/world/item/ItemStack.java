// Minecraft stand-in.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.List;

public class ItemStack {
	public static final Codec<ItemStack> CODEC = Codec.STRING.listOf().xmap(
			l -> new ItemStack(l.get(0), Integer.parseInt(l.get(1)), Integer.parseInt(l.get(2))),
			s -> List.of(s.item, "" + s.count, "" + s.maxStackSize));
	public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0, 64);
	private final String item;
	private int count;
	private final int maxStackSize;

	public ItemStack(String item, int count, int maxStackSize) {
		this.item = item;
		this.count = count;
		this.maxStackSize = maxStackSize;
	}

	/**
	 * This compares only the id and the max stack size; Minecraft compares the item and its data
	 * components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.item.equals(b.item) && a.maxStackSize == b.maxStackSize;
	}

	public boolean isStackable() {
		return maxStackSize > 1;
	}

	public boolean isEmpty() {
		return count <= 0;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
