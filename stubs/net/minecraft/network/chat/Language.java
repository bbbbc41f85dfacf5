// Stand-in for Minecraft's Language: the translation table that Component.getString reads.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
    /** translation key -> text with %s / %1$s placeholders; the start fills it from lang files and registerName */
    public static final Map<String, String> TABLE = new ConcurrentHashMap<>();

    /** the text for the key, or the key itself when there is none */
    public static String get(String key) {
        return TABLE.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return TABLE.containsKey(key);
    }
}
