/*
 * Handles "/hpbar" and "/hpbar reload" on the client by catching the player's chat input. The
 * event is canceled so the command goes no further, then the HUD is toggled or the layout file is
 * reloaded, and the result is echoed as a local chat line. Matching ignores case and surrounding
 * spaces, but "/hpbar  reload" with two spaces does not match.
 */
package com.welnoza.eisenvitals.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ClientCommands {

    @SubscribeEvent
    public void onClientChat(ClientChatEvent event) {
        String message = event.getMessage().trim();
        if (message.equalsIgnoreCase("/hpbar")) {
            event.setCanceled(true);
            HudOverlay.toggleVisible();
            feedback("HUD " + (HudOverlay.isVisible() ? "ativada" : "desativada"));
        } else if (message.equalsIgnoreCase("/hpbar reload")) {
            event.setCanceled(true);
            HudLayoutConfig.load();
            feedback("layout recarregado de config/eisenvitals-hud.properties");
        }
    }

    private void feedback(String text) {
        Minecraft mc = Minecraft.func_71410_x();
        // No feedback is shown when field_71439_g is null.
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new StringTextComponent("EisenVitals: " + text), Util.field_240973_b_);
        }
    }
}
