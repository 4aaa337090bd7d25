// Small working replacement for DFU.
package com.mojang.serialization;

public interface DynamicOps<T> {
	T create(Object plain);

	Object read(T value);
}
