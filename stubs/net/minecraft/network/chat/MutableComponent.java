// Stand-in for Minecraft's MutableComponent: a literal or translated text with a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

/**
 * A literal or translated text that formats its translation from Language on each getString call
 * and then appends the parts. m_6881_ shares the argument array and copies the list of parts.
 */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    @Nullable
    private final String literal;
    @Nullable
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** the translation key, or null for a plain text */
    @Nullable
    public String getKey() { return key; }

    public Object[] getArgs() { return args; }

    @Override
    public Style m_7383_() { return style; }

    /** this text alone, without the appended parts */
    public String contentString() {
        if (literal != null) return literal;
        String pattern = Language.get(key);
        if (!Language.has(key)) return key;
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0, last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // An index outside the arguments adds nothing here, unlike Minecraft, which then shows
            // the unformatted pattern.
            if (index >= 0 && index < args.length) {
                Object arg = args[index];
                out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            }
        }
        out.append(pattern.substring(last));
        return out.toString();
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contentString());
        for (Component c : siblings) out.append(c.getString());
        return out.toString();
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    /** append a part */
    public MutableComponent m_7220_(Component part) {
        siblings.add(part);
        return this;
    }

    /** append a plain text */
    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    /** apply the formats to the style */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        Style s = style;
        for (ChatFormatting f : formats) s = s.m_131140_(f);
        return m_6270_(s);
    }

    @Override
    public String toString() {
        return (literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}")
                + (siblings.isEmpty() ? "" : ", siblings=" + siblings);
    }
}
