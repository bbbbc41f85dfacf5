// Stand-in for Minecraft's ChatFormatting: only the members that akuma calls.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6', false), GREEN('a', false), BOLD('l', true), ITALIC('o', true), RESET('r', false);

    private final char code;
    private final boolean isFormat;

    ChatFormatting(char code, boolean isFormat) {
        this.code = code;
        this.isFormat = isFormat;
    }

    /** a style (bold, italic) rather than a color */
    public boolean m_126661_() { return isFormat; }

    /** the section-sign code that formats the text after it */
    @Override
    public String toString() { return "\u00a7" + code; }
}
