// Small working replacement for DFU.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
		return builder.apply(new Instance<>(List.of()));
	}

	public interface Function8<A, B, C, D, E, F, G, H, R> {
		R apply(A a, B b, C c, D d, E e, F f, G g, H h);
	}

	/** Also the product of the fields grouped so far. */
	@SuppressWarnings("unchecked")
	public record Instance<O>(List<RecordCodecBuilder<O, ?>> fields) {
		@SafeVarargs
		public final Instance<O> group(RecordCodecBuilder<O, ?>... fields) {
			return new Instance<>(List.of(fields));
		}

		public Instance<O> and(Instance<O> more) {
			List<RecordCodecBuilder<O, ?>> all = new ArrayList<>(fields);
			all.addAll(more.fields);
			return new Instance<>(all);
		}

		/**
		 * Only two- and eight-field apply exist here; DFU's grouped products offer apply for one
		 * to sixteen fields.
		 */
		public <A, B> MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> f) {
			return build(v -> f.apply((A) v[0], (B) v[1]));
		}

		public <A, B, C, D, E, F, G, H> MapCodec<O> apply(Instance<O> instance, Function8<A, B, C, D, E, F, G, H, O> f) {
			return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7]));
		}

		private MapCodec<O> build(Function<Object[], O> constructor) {
			return new MapCodec<>((value, map) -> fields.forEach(f -> f.encode(value, map)),
					map -> constructor.apply(fields.stream().map(f -> f.codec.decoder().apply(map)).toArray()));
		}
	}

	private void encode(O value, java.util.Map<String, Object> map) {
		codec.encoder().accept(getter.apply(value), map);
	}
}
