// Stand-in for Brigadier's StringRange: where in the line a part was read.
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {
    public static StringRange between(int start, int end) { return new StringRange(start, end); }

    public static StringRange at(int pos) { return new StringRange(pos, pos); }

    public int getStart() { return start; }

    public int getEnd() { return end; }

    public String get(String string) { return string.substring(start, end); }
}
