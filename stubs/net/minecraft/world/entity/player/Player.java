// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.level.Level;

/**
 * Random UUID, not from a profile.
 */
public class Player extends net.minecraft.world.entity.Entity {
	private final UUID uuid = UUID.randomUUID();

	public Player(Level level) {
		super(level, 0);
	}

	public UUID getUUID() {
		return uuid;
	}
}
