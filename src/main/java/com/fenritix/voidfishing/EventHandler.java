/*
 * Server-side handlers that file items lost to the void into the level's void storage. A player's
 * out-of-world death drops go under that player's UUID, and item entities that fall out of the
 * world go to the global list. Both fetch the storage through getVoidSavedData, which creates it
 * on first use.
 */
package com.fenritix.voidfishing;

import java.util.Collection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class EventHandler {

	public static void playerDropsItemsOutOfWorld(Player player, Collection<ItemEntity> drops) {
		if (player.level().isClientSide()) {
			return;
		}

		VoidSavedData voidStorage = getVoidSavedData((ServerLevel) player.level());
		voidStorage.add(player, drops.stream().map(ItemEntity::getItem).toList());
		// Emptying the drops stops them from also spawning in the world.
		drops.clear();
	}

	private static @NotNull VoidSavedData getVoidSavedData(@NotNull ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(VoidSavedData.factory(), Constants.MOD_ID);
	}

	public static void onEntityDiesInVoid(Entity entity) {
		if (entity.level().isClientSide()) return;

		ServerLevel level = (ServerLevel) entity.level();
		VoidSavedData voidStorage = getVoidSavedData(level);
		if (entity instanceof ItemEntity itemEntity) {
			voidStorage.addGlobal(itemEntity.getItem(), level.getGameTime());
		}
	}
}
