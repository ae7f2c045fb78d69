/*
 * Runs on the server and sends each change in a living entity's health to the clients tracking
 * that entity, as a damage or heal popup. It also polls placeholder values for every online player
 * and sends only the stats whose resolved text changed. Each END-phase server tick advances a
 * counter, and every POLL_INTERVAL_TICKS ticks pollPlayer runs for each player if the placeholder
 * bridge is available. lastValues holds the text last sent per player and stat key. The stat list
 * is parsed from config on the first poll and reused after that.
 */
package com.welnoza.eisenvitals;

import com.welnoza.eisenvitals.bridge.PlaceholderApiBridge;
import com.welnoza.eisenvitals.config.EisenVitalsConfig;
import com.welnoza.eisenvitals.network.MessageDamagePopup;
import com.welnoza.eisenvitals.network.PacketHandler;
import com.welnoza.eisenvitals.network.VitalsSync;
import com.welnoza.eisenvitals.stat.VitalDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class CommonEvents {

    private List<VitalDefinition> vitals;
    /**
     * Counts END-phase ticks only; with an interval of 20, polls run on counts 20, 40, 60 and so
     * on.
     */
    private int tickCounter = 0;
    //valor que o jogador enxergou pela ultima vez, por stat -- pra detectar mudanca real
    private final Map<UUID, Map<String, String>> lastValues = new HashMap<>();

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        //limpa o cache pra que o jogador receba todos os valores de novo ao entrar
        lastValues.remove(event.getPlayer().func_110124_au());
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the entry on logout keeps lastValues from holding maps for players who have
        // left.
        lastValues.remove(event.getPlayer().func_110124_au());
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Zero or negative amounts produce no popup.
        if (event.getAmount() <= 0f) return;
        LivingEntity target = event.getEntityLiving();
        if (target.field_70170_p.field_72995_K) return;
        // Only clients tracking the target receive the popup; the false flag marks damage, while
        // onLivingHeal sends true for heals.
        PacketHandler.INSTANCE.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> target),
                new MessageDamagePopup(target.func_145782_y(), event.getAmount(), false));
    }

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        if (event.getAmount() <= 0f) return;
        LivingEntity target = event.getEntityLiving();
        if (target.field_70170_p.field_72995_K) return;
        PacketHandler.INSTANCE.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> target),
                new MessageDamagePopup(target.func_145782_y(), event.getAmount(), true));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        int interval = EisenVitalsConfig.POLL_INTERVAL_TICKS.get();
        tickCounter++;
        // The interval must be positive, because % by zero throws ArithmeticException on every
        // tick.
        if (tickCounter % interval != 0) return;
        // The counter still advances while the bridge is unavailable, so polling resumes on the
        // next multiple of the interval.
        if (!PlaceholderApiBridge.isAvailable()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerPlayerEntity player : server.func_184103_al().func_181057_v()) {
            pollPlayer(player);
        }
    }

    private void pollPlayer(ServerPlayerEntity player) {
        // On a first poll, or the first poll after login, the map is empty, so every non-null
        // resolved value differs from null and all stats are sent.
        Map<String, String> previous = lastValues.computeIfAbsent(player.func_110124_au(), id -> new HashMap<>());
        List<VitalDefinition> changed = null;

        for (VitalDefinition vital : vitals()) {
            String resolved = PlaceholderApiBridge.resolve(player.func_110124_au(), vital.placeholder);
            // A null result comes from an unavailable bridge, a UUID with no Bukkit player, or a
            // reflection failure; the stat is skipped and its old value kept, so it is tried again
            // next poll.
            if (resolved == null) continue;

            String prevValue = previous.get(vital.key);
            // With "20/20" stored and "20/20" resolved again, nothing is added; "19/20" replaces
            // the stored text and adds this stat to the changed list.
            if (resolved.equals(prevValue)) continue;

            previous.put(vital.key, resolved);
            // The list is created only on the first change, so a poll with no changes allocates
            // nothing and sends nothing.
            if (changed == null) changed = new ArrayList<>();
            changed.add(vital);
        }

        if (changed != null) {
            // The full previous map is passed, and by now it holds the new text for every changed
            // key.
            VitalsSync.send(player, changed, previous);
        }
    }

    private List<VitalDefinition> vitals() {
        // The list is built only once, so later edits to STAT_PLACEHOLDERS are not seen until this
        // object is recreated.
        if (vitals == null) {
            vitals = new ArrayList<>();
            for (String raw : EisenVitalsConfig.STAT_PLACEHOLDERS.get()) {
                vitals.add(VitalDefinition.parse(raw));
            }
        }
        return vitals;
    }
}
