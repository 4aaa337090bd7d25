// Minecraft stand-in.
package net.minecraft.world.level.storage.loot.entries;

public record LootPoolEntryType(com.mojang.serialization.MapCodec<? extends LootPoolEntryContainer> codec) {
}
