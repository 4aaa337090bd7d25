// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Unlike NeoForge's event, this stub cannot be cancelled and holds a plain Entity.
 */
public class LivingDropsEvent extends net.neoforged.bus.api.Event {
	private final Entity entity;
	private final DamageSource source;
	private final Collection<ItemEntity> drops;

	public LivingDropsEvent(Entity entity, DamageSource source, Collection<ItemEntity> drops) {
		this.entity = entity;
		this.source = source;
		this.drops = drops;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageSource getSource() {
		return source;
	}

	public Collection<ItemEntity> getDrops() {
		return drops;
	}
}
