/*
 * Declares two key bindings under one mod category and registers them during client setup. At the
 * end phase of each client tick, it flips the player HUD or mob HUD visibility once for every
 * press queued since the last tick.
 */
package com.welnoza.eisenvitals.client;

import com.welnoza.eisenvitals.client.mobhud.MobHealthBarRenderer;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class KeyBindings {
    private static final String CATEGORY = "key.categories.eisenvitals";
    public static final KeyBinding TOGGLE_HUD = new KeyBinding("key.eisenvitals.toggle_hud", 72, CATEGORY); // H
    public static final KeyBinding TOGGLE_MOB_HUD = new KeyBinding("key.eisenvitals.toggle_mob_hud", 85, CATEGORY); // U

    public static void register(FMLClientSetupEvent event) {
        ClientRegistry.registerKeyBinding(TOGGLE_HUD);
        ClientRegistry.registerKeyBinding(TOGGLE_MOB_HUD);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The loop drains every queued press, so two quick presses within one tick toggle twice
        // and leave visibility unchanged.
        while (TOGGLE_HUD.func_151468_f()) {
            HudOverlay.toggleVisible();
        }
        while (TOGGLE_MOB_HUD.func_151468_f()) {
            MobHealthBarRenderer.toggleVisible();
        }
    }
}
