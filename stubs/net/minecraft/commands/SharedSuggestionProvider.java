// Stand-in for Minecraft's SharedSuggestionProvider: only the members that akuma calls.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /** has the source at least this permission level */
    boolean m_6761_(int level);

    /** suggests the texts that start with what is typed */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> texts, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String text : texts) {
            if (text.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(text);
        }
        return builder.buildFuture();
    }
}
