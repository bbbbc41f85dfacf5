// Stand-in for Minecraft's RandomSource: only the members that akuma calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** a new random source */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    /** a new random source with a seed */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public boolean m_188499_() { return r.nextBoolean(); }
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public double m_188583_() { return r.nextGaussian(); }
        };
    }

    /** next boolean */
    boolean m_188499_();
    /** next double in [0, 1) */
    double m_188500_();
    /** next float in [0, 1) */
    float m_188501_();
    /** next int in [0, bound) */
    int m_188503_(int bound);
    /** next gaussian (mean 0, deviation 1) */
    double m_188583_();
}
