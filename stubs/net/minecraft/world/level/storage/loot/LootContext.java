// Stand-in for Minecraft's LootContext: the level, random source and entity of a roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootContext(ServerLevel getLevel, RandomSource getRandom, Entity thisEntity) {
	@SuppressWarnings("unchecked")
	public <T> T getParamOrNull(LootContextParams.Param<T> param) {
		return param == LootContextParams.THIS_ENTITY ? (T) thisEntity : null;
	}
}
