// Stand-in for Minecraft's NBT tags: a compound, a list or a single value.
package net.minecraft.nbt;

public interface Tag {
	class ListTag extends java.util.ArrayList<Tag> implements Tag {
	}

	record ValueTag(Object value) implements Tag {
	}
}
