// Stand-in for Minecraft's ClientPlayerEntity: the local player, sharing id and UUID with its server
// player, whose health it follows; chat sent to it is shown.
package net.minecraft.client.entity.player;

import java.util.UUID;

import host.Game;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity extends PlayerEntity {
    private final ServerPlayerEntity server;

    public ClientPlayerEntity(ClientWorld world, ServerPlayerEntity server) {
        super(world, server.func_200200_C_().getString(), server.func_145782_y(), server.func_110124_au());
        this.server = server;
        setPosition(server.func_213303_ch());
    }

    @Override
    public float func_110143_aJ() {
        return server.func_110143_aJ();
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        Game.OUT.add("chat: " + message.getString());
    }
}
