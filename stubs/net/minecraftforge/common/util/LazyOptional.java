// Stand-in for Forge's LazyOptional: a value made on first use by its supplier, or empty.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<? extends T> supplier;
    private T resolved;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private synchronized T getValue() {
        if (supplier == null) return null;
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("Supplier of a LazyOptional returned null");
        }
        return resolved;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = getValue();
        if (value != null) consumer.accept(value);
    }

    /**
     * Runs the mapper at once and returns a LazyOptional, empty when the mapper gives null, unlike
     * Forge, whose map returns a java.util.Optional.
     */
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T value = getValue();
        if (value == null) return empty();
        U mapped = mapper.apply(value);
        return mapped == null ? empty() : of(() -> mapped);
    }

    public T orElse(T other) {
        T value = getValue();
        return value != null ? value : other;
    }

    /** The same optional seen as another type (for Capability.orEmpty). */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
