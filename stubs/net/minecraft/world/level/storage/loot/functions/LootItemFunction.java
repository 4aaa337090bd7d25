// Minecraft stand-in.
package net.minecraft.world.level.storage.loot.functions;

/**
 * Empty; Minecraft's transforms stacks.
 */
public interface LootItemFunction {
}
