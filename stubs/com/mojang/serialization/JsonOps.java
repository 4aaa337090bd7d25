// Small working replacement for DFU.
package com.mojang.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Gson-backed conversion; DFU's JsonOps builds each element by its type instead.
 */
public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();
	private static final Gson GSON = new Gson();

	public JsonElement create(Object plain) {
		return GSON.toJsonTree(plain);
	}

	public Object read(JsonElement value) {
		return GSON.fromJson(value, Object.class);
	}
}
