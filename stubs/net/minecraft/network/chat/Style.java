// Stand-in for Minecraft's Style: only the members that akuma calls.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public class Style {
    /** no color, no formats */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    @Nullable
    private final ChatFormatting color;
    /**
     * Only a colour and these format flags are kept, without Minecraft's click, hover, insertion
     * and font.
     */
    private final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /**
     * The colour here is a ChatFormatting, while Minecraft's getColor gives a TextColor.
     */
    @Nullable
    public ChatFormatting getColor() { return color; }

    public boolean isBold() { return formats.contains(ChatFormatting.BOLD); }

    public boolean isItalic() { return formats.contains(ChatFormatting.ITALIC); }

    /** this style with the format applied: a color replaces the color, RESET clears everything */
    public Style m_131140_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (!format.m_126661_()) return new Style(format, formats);
        Set<ChatFormatting> f = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        f.add(format);
        return new Style(color, f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override
    public int hashCode() { return Objects.hash(color, formats); }

    @Override
    public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
