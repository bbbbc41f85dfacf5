// Stand-in for Minecraft's EntityDataSerializer: how a synced value is written, read and copied.
package net.minecraft.network.syncher;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void write(FriendlyByteBuf buf, T value);

    T read(FriendlyByteBuf buf);

    T copy(T value);

    static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader, UnaryOperator<T> copier) {
        return new EntityDataSerializer<T>() {
            public void write(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            public T read(FriendlyByteBuf buf) { return reader.apply(buf); }
            public T copy(T value) { return copier.apply(value); }
        };
    }
}
