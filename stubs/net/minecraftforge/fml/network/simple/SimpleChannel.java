// Stand-in for Forge's SimpleChannel: encodes each message sent; the local player's client decodes
// and handles it, and a packet for any other player is only recorded.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import host.Game;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder,
                                    Function<PacketBuffer, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored and messages are keyed by class, so registering a class twice
        // replaces its codec; Forge writes the index as the packet's discriminator.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered on " + name);
        }
        ByteBuf data = Unpooled.buffer();
        codec.encoder.accept(message, new PacketBuffer(data));
        Entity local = Minecraft.func_71410_x().field_71439_g;
        for (ServerPlayerEntity player : target.players) {
            if (local != null && local.func_110124_au().equals(player.func_110124_au())) {
                NetworkEvent.Context context = new NetworkEvent.Context();
                codec.handler.accept(codec.decoder.apply(new PacketBuffer(data.copy())), () -> context);
            } else {
                Game.OUT.add("packet " + message.getClass().getSimpleName() + " -> " + player.func_200200_C_().getString());
            }
        }
    }

    private static final class Codec<M> {
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Codec(BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }
}
