// Minecraft stand-in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootContext(ServerLevel getLevel, RandomSource getRandom, Entity thisEntity) {
	public <T> T getParamOrNull(Class<T> param) {
		// Holds only THIS_ENTITY, unlike Minecraft's many parameters.
		return param == LootContextParams.THIS_ENTITY ? param.cast(thisEntity) : null;
	}
}
