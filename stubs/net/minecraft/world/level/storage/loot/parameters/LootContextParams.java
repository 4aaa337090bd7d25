// Minecraft stand-in: each parameter keyed by its type.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
	public static final Class<net.minecraft.world.entity.Entity> THIS_ENTITY = net.minecraft.world.entity.Entity.class;
}
