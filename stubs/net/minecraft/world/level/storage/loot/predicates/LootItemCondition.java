// Minecraft stand-in.
package net.minecraft.world.level.storage.loot.predicates;

/**
 * Empty; Minecraft's tests contexts.
 */
public interface LootItemCondition {
}
