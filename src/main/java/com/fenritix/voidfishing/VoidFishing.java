/*
 * Mod entry point that registers the void loot pool entry type on the mod event bus, passes its
 * supplier to LootTable, and listens on the game bus for items reaching the void. Players killed
 * by out-of-world damage have their drops stored for them. Entities removed far below the world's
 * minimum build height are passed on, so dropped item entities reach global storage.
 */
package com.fenritix.voidfishing;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Constants.MOD_ID)
public class VoidFishing {
	public static final DeferredRegister<LootPoolEntryType> LOOT_POOL_ENTRY_TYPES =
			DeferredRegister.create(Registries.LOOT_POOL_ENTRY_TYPE, Constants.MOD_ID);

	/**
	 * The registered type reads and writes VoidLootEntry through its map codec.
	 */
	public static final Supplier<LootPoolEntryType> VOID_LOOT = LOOT_POOL_ENTRY_TYPES.register("void", () -> new LootPoolEntryType(VoidLootEntry.CODEC));


	public VoidFishing(IEventBus eventBus) {
		LOOT_POOL_ENTRY_TYPES.register(eventBus);

		NeoForge.EVENT_BUS.addListener(this::onLivingDrops);
		NeoForge.EVENT_BUS.addListener(this::onEntityLeaveLevel);

		LootTable.init(VOID_LOOT);
	}

	private void onLivingDrops(LivingDropsEvent event) {
		// Other deaths, and players dying from other damage, keep their normal drops.
		if (event.getEntity() instanceof Player player && event.getSource().is(DamageTypes.FELL_OUT_OF_WORLD)) {
			EventHandler.playerDropsItemsOutOfWorld(player, event.getDrops());
		}
	}

	private void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
		// Vanilla discards an entity 64 blocks below the minimum build height.
		if (event.getEntity().getY() < event.getLevel().getMinBuildHeight() - 64) {
			EventHandler.onEntityDiesInVoid(event.getEntity());
		}
	}
}
