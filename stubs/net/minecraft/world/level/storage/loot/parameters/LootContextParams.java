// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
	public static final Param<net.minecraft.world.entity.Entity> THIS_ENTITY = new Param<>();

	public static final class Param<T> {
	}
}
