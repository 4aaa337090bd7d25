// Minecraft stand-in.
package net.minecraft.world.damagesource;

/**
 * Compares locations, not registry keys.
 */
public record DamageSource(net.minecraft.resources.ResourceLocation type) {
	public boolean is(net.minecraft.resources.ResourceLocation damageType) {
		return type.equals(damageType);
	}
}
