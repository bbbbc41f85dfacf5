// Stand-in for Forge's SimpleChannel: packets by class with an encoder, a decoder and a handler.
// Sending encodes the packet into a FriendlyByteBuf; delivery decodes a copy on the receiving side
// and runs its handler there. The launcher sets the two delivery hooks to reach the right side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleChannel {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Launcher: delivers a client-bound packet to the clients the target names, by running the
     * given handling once per receiving client. Default: the one in-process client receives it.
     */
    public static BiConsumer<PacketDistributor.PacketTarget, Runnable> clientDelivery = (target, handling) -> handling.run();

    /**
     * Launcher: delivers a server-bound packet, by calling the given handling with the server-side
     * player who sent it. Default: handled at once, with no sender known.
     */
    public static Consumer<Consumer<ServerPlayer>> serverDelivery = handling -> handling.accept(null);

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Sends a client-bound packet to the clients the target names. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> msg = lookup(message, NetworkDirection.PLAY_TO_CLIENT);
        byte[] bytes = msg.encode(message);
        clientDelivery.accept(target, () -> msg.handle(bytes, null));
    }

    /** Sends a server-bound packet from the client. */
    public <M> void sendToServer(M message) {
        Message<M> msg = lookup(message, NetworkDirection.PLAY_TO_SERVER);
        byte[] bytes = msg.encode(message);
        serverDelivery.accept(sender -> msg.handle(bytes, sender));
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Message<M> lookup(M message, NetworkDirection direction) {
        Message<M> msg = (Message<M>) byClass.get(message.getClass());
        if (msg == null) throw new IllegalArgumentException("Unregistered packet " + message.getClass().getName() + " on channel " + name);
        if (msg.direction != direction) {
            throw new IllegalArgumentException("Packet " + message.getClass().getSimpleName() + " is registered for " + msg.direction
                    + " but was sent " + direction);
        }
        return msg;
    }

    private synchronized void add(Message<?> msg) {
        if (byId.containsKey(msg.id)) throw new IllegalStateException("Packet id " + msg.id + " used twice on channel " + name);
        if (byClass.containsKey(msg.type)) throw new IllegalStateException("Packet " + msg.type.getName() + " registered twice on channel " + name);
        byId.put(msg.id, msg);
        byClass.put(msg.type, msg);
    }

    private static final class Message<M> {
        final Class<M> type;
        final int id;
        final NetworkDirection direction;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Message(MessageBuilder<M> b) {
            this.type = b.type;
            this.id = b.id;
            this.direction = b.direction;
            this.encoder = b.encoder;
            this.decoder = b.decoder;
            this.handler = b.handler;
        }

        byte[] encode(M message) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(message, buf);
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            return bytes;
        }

        /** Decodes a fresh copy from the bytes and runs the handler on it. */
        void handle(byte[] bytes, ServerPlayer sender) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
            M copy = decoder.apply(buf);
            if (buf.readableBytes() > 0) {
                LOGGER.warn("Packet {} left {} bytes unread after decoding", type.getSimpleName(), buf.readableBytes());
            }
            NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
            handler.accept(copy, () -> ctx);
            ctx.setPacketHandled(true);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the game thread (the only thread here). */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null) {
                throw new IllegalStateException("Packet " + type.getName() + " needs an encoder, a decoder and a handler");
            }
            channel.add(new Message<>(this));
        }
    }
}
