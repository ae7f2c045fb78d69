/*
 * Resolves PlaceholderAPI placeholders for a player through reflection, with no compile-time link
 * to Bukkit. init runs the lookup on the first call to isAvailable or resolve. It stores the
 * result in static flags along with the server object and two Method handles, which later calls
 * reuse. A failed lookup is not retried, so the bridge stays unavailable until the class is
 * reloaded. resolve returns null for every failure, and callers treat null as "skip this value".
 */
package com.welnoza.eisenvitals.bridge;

import java.lang.reflect.Method;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PlaceholderApiBridge {

    private static final Logger LOGGER = LogManager.getLogger("EisenVitals");

    private static boolean checked = false;
    private static boolean available = false;
    private static Object bukkitServer;
    private static Method getPlayerMethod;
    private static Method setPlaceholdersMethod;

    private PlaceholderApiBridge() {}

    //localiza Bukkit e PlaceholderAPI por reflexao, uma unica vez
    private static void init() {
        if (checked) return;
        // checked is set before the attempt, so a lookup that throws still runs only once.
        checked = true;
        try {
            Class<?> bukkitClass = Class.forName("org.bukkit.Bukkit");
            Class<?> offlinePlayerClass = Class.forName("org.bukkit.OfflinePlayer");

            Method getServerMethod = bukkitClass.getMethod("getServer");
            // The null receiver makes this a static call on the Bukkit class.
            bukkitServer = getServerMethod.invoke(null);

            //o plugin e procurado no PluginManager do servidor: dele vem tanto a checagem de
            //presenca quanto o classloader onde a classe do PlaceholderAPI vive
            Object pluginManager = bukkitServer.getClass().getMethod("getPluginManager").invoke(bukkitServer);
            Object papiPlugin = pluginManager.getClass()
                    .getMethod("getPlugin", String.class)
                    .invoke(pluginManager, "PlaceholderAPI");
            // Throwing here sends a missing plugin down the same catch path as missing Bukkit
            // classes.
            if (papiPlugin == null)
                throw new ClassNotFoundException(
                        "plugin PlaceholderAPI nao esta carregado (PluginManager.getPlugin(\"PlaceholderAPI\") = null)");

            ClassLoader papiClassLoader = papiPlugin.getClass().getClassLoader();
            Class<?> placeholderApiClass = Class.forName(
                    "me.clip.placeholderapi.PlaceholderAPI", true, papiClassLoader);

            getPlayerMethod = bukkitServer.getClass().getMethod("getPlayer", UUID.class);
            setPlaceholdersMethod = placeholderApiClass.getMethod(
                    "setPlaceholders", offlinePlayerClass, String.class);
            // available becomes true only after both handles are found, so resolve never calls
            // through a null Method.
            available = true;

            LOGGER.info("EisenVitals: Bukkit + PlaceholderAPI detectados -- lendo placeholders via reflexao");
        } catch (Throwable t) {
            available = false;
            LOGGER.warn("EisenVitals: Bukkit ou PlaceholderAPI nao encontrados -- HUD ficara vazia ate estarem disponiveis", t);
        }
    }

    public static boolean isAvailable() {
        init();
        return available;
    }

    public static String resolve(UUID playerId, String placeholder) {
        init();
        if (!available) return null;
        try {
            Object bukkitPlayer = getPlayerMethod.invoke(bukkitServer, playerId);
            // No Bukkit player for this UUID gives null, which pollPlayer skips.
            if (bukkitPlayer == null) return null;
            // setPlaceholders is invoked as a static method, and its result is cast to String.
            return (String) setPlaceholdersMethod.invoke(null, bukkitPlayer, placeholder);
        } catch (Throwable t) {
            // A failure is logged on each call, so a placeholder that keeps failing logs a warning
            // on every poll.
            LOGGER.warn("EisenVitals: falha ao resolver placeholder '{}'", placeholder, t);
            return null;
        }
    }
}
