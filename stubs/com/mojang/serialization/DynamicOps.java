// Stand-in for DFU's DynamicOps: a format, to and from plain data (maps, lists and values).
package com.mojang.serialization;

public interface DynamicOps<T> {
	T create(Object plain);

	Object read(T value);
}
