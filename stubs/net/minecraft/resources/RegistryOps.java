// Stand-in for Minecraft's RegistryOps: the stand-in codecs look nothing up, so the format serves as it is.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;

public class RegistryOps {
	public static <T> DynamicOps<T> create(DynamicOps<T> ops, HolderLookup.Provider registries) {
		return ops;
	}
}
