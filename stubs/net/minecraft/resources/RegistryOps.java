// Minecraft stand-in; the stand-in codecs look nothing up.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;

public class RegistryOps {
	public static <T> DynamicOps<T> create(DynamicOps<T> ops, HolderLookup.Provider registries) {
		return ops;
	}
}
