/*
 * Wires up the client side. The layout file is loaded first, so the HUD starts from saved values.
 * The key-binding registration listener goes on the mod bus passed in, and one new instance of
 * each client handler is registered on the Forge event bus.
 */
package com.welnoza.eisenvitals.client;

import com.welnoza.eisenvitals.client.mobhud.DamagePopupManager;
import com.welnoza.eisenvitals.client.mobhud.MobHealthBarRenderer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientSetup {

    private ClientSetup() {}

    public static void init(IEventBus modBus) {
        HudLayoutConfig.load();
        modBus.addListener(KeyBindings::register);
        MinecraftForge.EVENT_BUS.register(new KeyBindings());
        MinecraftForge.EVENT_BUS.register(new HudOverlay());
        MinecraftForge.EVENT_BUS.register(new ClientCommands());
        MinecraftForge.EVENT_BUS.register(new MobHealthBarRenderer());
        MinecraftForge.EVENT_BUS.register(new DamagePopupManager());
    }
}
