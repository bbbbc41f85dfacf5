// Stand-in for Minecraft's Mth: only the members that akuma calls.
package net.minecraft.util;

public class Mth {
    /** sine */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cosine */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** clamp (double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** clamp (float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** floor to int */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** atan2(y, x) */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** linear interpolation (double) */
    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }
    /** linear interpolation (float) */
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
}
