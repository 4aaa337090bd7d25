// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Position fixed at construction, unlike Minecraft's.
 */
public class Entity {
	private final Level level;
	private final double y;

	public Entity(Level level, double y) {
		this.level = level;
		this.y = y;
	}

	public Level level() {
		return level;
	}

	public double getY() {
		return y;
	}
}
