// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

/**
 * A location here, not a key.
 */
public class DamageTypes {
	public static final ResourceLocation FELL_OUT_OF_WORLD = ResourceLocation.parse("minecraft:fell_out_of_world");
}
