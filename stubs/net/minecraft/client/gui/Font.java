// Stand-in for Minecraft's Font: only the members that akuma calls. A fixed-width font; draws nothing.
package net.minecraft.client.gui;

public class Font {
    /** width of one character in gui pixels */
    public static final int CHAR_WIDTH = 6;

    /** width of the text in gui pixels */
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }
}
