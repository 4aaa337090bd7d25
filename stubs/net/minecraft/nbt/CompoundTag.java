// Minecraft stand-in: named tags, or plain data.
package net.minecraft.nbt;

public class CompoundTag extends java.util.LinkedHashMap<String, Object> implements Tag {
}
