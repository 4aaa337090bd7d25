// Small working replacement for DFU.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Plain encoder and decoder functions; DFU's MapCodec decodes into DataResult values.
 */
public record MapCodec<A>(BiConsumer<A, Map<String, Object>> encoder, Function<Map<?, ?>, A> decoder) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	public Codec<A> codec() {
		return new Codec<>(value -> {
			Map<String, Object> map = new LinkedHashMap<>();
			encoder.accept(value, map);
			return map;
		}, plain -> decoder.apply((Map<?, ?>) plain));
	}
}
