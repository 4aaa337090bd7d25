// Small working replacement for DFU.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * error() is a String or null here, whereas DFU's error() returns an Optional.
 */
public record DataResult<R>(Optional<R> result, String error) {
	static <R> DataResult<R> of(Supplier<R> work) {
		try {
			return new DataResult<>(Optional.of(work.get()), null);
		} catch (RuntimeException e) {
			return new DataResult<>(Optional.empty(), e.getMessage());
		}
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (error != null) onError.accept(error);
		return result;
	}
}
