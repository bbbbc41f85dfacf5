// Stand-in for Minecraft's Language: the translation table that Component.getString reads.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.resources.ClassPathResources;

public class Language {
    /** translation key -> text with %s / %1$s placeholders; filled from the lang files first, then by registerName (putIfAbsent) */
    public static final Map<String, String> TABLE = new ConcurrentHashMap<>();

    static {
        // every assets/<ns>/lang/en_us.json on the class path, once, before any registerName call
        ClassPathResources.forEach("assets", "assets/[^/]+/lang/en_us\\.json", (path, text) -> {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                TABLE.put(e.getKey(), e.getValue().getAsString());
        });
    }

    /** the text for the key, or the key itself when there is none */
    public static String get(String key) {
        return TABLE.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return TABLE.containsKey(key);
    }
}
