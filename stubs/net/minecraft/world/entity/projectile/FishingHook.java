// Minecraft stand-in.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Owner set once; Minecraft's may return null.
 */
public class FishingHook extends net.minecraft.world.entity.Entity {
	private final Player owner;

	public FishingHook(Level level, Player owner) {
		super(level, 0);
		this.owner = owner;
	}

	public Player getPlayerOwner() {
		return owner;
	}
}
