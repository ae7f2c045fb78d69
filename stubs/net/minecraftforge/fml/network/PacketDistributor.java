// Stand-in for Forge's PacketDistributor: the players that a packet goes to.
package net.minecraftforge.fml.network;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * TRACKING_ENTITY here ignores tracking range, while Forge sends only to players tracking the
 * entity.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER =
            new PacketDistributor<>(Collections::singletonList);
    /** Every player in the entity's world but the entity itself. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity ->
            ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v().stream()
                    .filter(player -> player != entity && player.field_70170_p == entity.field_70170_p)
                    .collect(Collectors.toList()));

    private final Function<T, List<ServerPlayerEntity>> players;

    private PacketDistributor(Function<T, List<ServerPlayerEntity>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(players.apply(input.get()));
    }

    public static class PacketTarget {
        public final List<ServerPlayerEntity> players;

        PacketTarget(List<ServerPlayerEntity> players) {
            this.players = players;
        }
    }
}
