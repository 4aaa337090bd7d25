// Minecraft stand-in: client-side unless a ServerLevel.
package net.minecraft.world.level;

public class Level {
	public long gameTime;

	public boolean isClientSide() {
		return true;
	}

	public long getGameTime() {
		return gameTime;
	}

	public int getMinBuildHeight() {
		return -64;
	}
}
