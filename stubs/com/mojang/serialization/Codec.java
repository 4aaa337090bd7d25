// Small working replacement for DFU.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
	public static final Codec<Boolean> BOOL = new Codec<>(b -> b, Boolean.class::cast);
	public static final Codec<Long> LONG = new Codec<>(l -> l, n -> ((Number) n).longValue());
	public static final Codec<Integer> INT = intRange(Integer.MIN_VALUE, Integer.MAX_VALUE);
	public static final Codec<String> STRING = new Codec<>(s -> s, String.class::cast);

	public static Codec<Integer> intRange(int min, int max) {
		return new Codec<>(i -> i, n -> {
			long value = ((Number) n).longValue();
			if (value < min || value > max) throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
			return (int) value;
		});
	}

	public static <A> Codec<List<A>> list(Codec<A> codec) {
		return codec.listOf();
	}

	public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return new Codec<>(map -> convert(map, keys.encoder, values.encoder), plain -> convert((Map<?, ?>) plain, keys.decoder, values.decoder));
	}

	private static <X, Y, K, V> Map<K, V> convert(Map<X, Y> map, Function<? super X, K> keys, Function<? super Y, V> values) {
		return map.entrySet().stream().collect(Collectors.toMap(e -> keys.apply(e.getKey()), e -> values.apply(e.getValue())));
	}

	public Codec<List<A>> listOf() {
		return new Codec<>(list -> list.stream().map(encoder).toList(), plain -> ((List<?>) plain).stream().map(decoder).toList());
	}

	public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
		return new Codec<>(b -> encoder.apply(from.apply(b)), plain -> to.apply(decoder.apply(plain)));
	}

	public MapCodec<A> fieldOf(String name) {
		return new MapCodec<>((value, map) -> map.put(name, encoder.apply(value)), map -> {
			if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
			return decoder.apply(map.get(name));
		});
	}

	/**
	 * This writes the field even when it equals the default; DFU's optionalFieldOf leaves such a
	 * field out when encoding.
	 */
	public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return new MapCodec<>(fieldOf(name).encoder(), map -> map.containsKey(name) ? decoder.apply(map.get(name)) : defaultValue);
	}

	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
		return DataResult.of(() -> ops.create(encoder.apply(value)));
	}

	public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return DataResult.of(() -> decoder.apply(ops.read(input)));
	}
}
