/*
 * Builds a Forge config spec in a static initializer and exposes it as COMMON_SPEC, with one
 * "stats" section holding a list of placeholder entries and a poll interval. Each value is defined
 * between push and pop, so its key sits under "stats" in the built spec.
 */
package com.welnoza.eisenvitals.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Config common do EisenVitals: os placeholders sincronizados para os jogadores
 * e o intervalo em que são reconsultados.
 *
 * <p>O valor de cada entrada é o placeholder CRU, resolvido no servidor
 * pelo PlaceholderAPI.
 */
public final class EisenVitalsConfig {

    public static final ForgeConfigSpec COMMON_SPEC;

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> STAT_PLACEHOLDERS;

    public static final ForgeConfigSpec.IntValue POLL_INTERVAL_TICKS;

    static {

        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("stats");

        // The validator counts only '|' characters. "tp|%x%|TP" passes with two. "a|b" and
        // "a|b|c|d" are rejected, and "||" passes with three empty fields.
        STAT_PLACEHOLDERS = builder
                .comment(
                        "Cada entrada: \"chave|placeholder|rotulo\". O placeholder precisa ser algo",
                        "que o PlaceholderAPI resolva no servidor (ex.: a expansao Skript, tipo",
                        "%skript_tp::{player}%). NAO coloque hp/hpmax aqui -- sao vanilla, lidos",
                        "direto do jogador local pela HudOverlay.")
                .defineList("statPlaceholders",
                        Arrays.asList(
                                "tp|%skript_tp::{player}%|TP",
                                "hpregen|%skript_regen.{player}%|HPRegen"
                        ),
                        entry -> entry instanceof String && ((String) entry).chars()
                                .filter(c -> c == '|')
                                .count() == 2);

        // The bounds are 1 to 200 inclusive, with a default of 10. At 20 ticks per second that is
        // 0.05 s to 10 s, and 0.5 s by default.
        POLL_INTERVAL_TICKS = builder
                .comment(
                        "De quantos em quantos ticks do servidor os placeholders sao reconsultados (20 ticks = 1s).",
                        "So gera trafego de rede quando um valor muda desde a ultima leitura.")
                .defineInRange("pollIntervalTicks", 10, 1, 200);

        // The section is closed before build so that COMMON_SPEC includes both entries.
        builder.pop();

        COMMON_SPEC = builder.build();
    }

    /**
     * The constructor is private because the class holds only static spec fields.
     */
    private EisenVitalsConfig() {
    }
}
