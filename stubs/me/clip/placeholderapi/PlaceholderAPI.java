// Stand-in for PlaceholderAPI: replaces each %...% token that has a value for the player and
// leaves the others as written; whoever drives the game sets the values.
package me.clip.placeholderapi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {
    private static final Pattern TOKEN = Pattern.compile("%[^%]+%");
    private static final Map<UUID, Map<String, String>> VALUES = new HashMap<>();

    private PlaceholderAPI() {
    }

    public static void setValue(UUID player, String placeholder, String value) {
        VALUES.computeIfAbsent(player, id -> new HashMap<>()).put(placeholder, value);
    }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        Map<String, String> values = VALUES.getOrDefault(player.getUniqueId(), Collections.emptyMap());
        Matcher matcher = TOKEN.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Matcher.quoteReplacement(values.getOrDefault(matcher.group(), matcher.group())));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
