// Stand-in for Minecraft's Component: only the members that akuma calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    /** the plain text, translations resolved */
    @Override
    String getString();

    Style m_7383_();

    /** a changeable copy */
    MutableComponent m_6881_();

    /** a plain text */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** a translated text */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** a translated text with arguments for its %s */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** the empty text */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
