// Minecraft stand-in: a compound, or a value held as plain data.
package net.minecraft.nbt;

public interface Tag {
	record ValueTag(Object value) implements Tag {
	}
}
