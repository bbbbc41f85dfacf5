// Stand-in for Minecraft's Particle: only the members that akuma calls or overrides. Moves, ages and expires; draws nothing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xo, yo, zo;
    protected double xd, yd, zd;
    protected int age;
    protected int lifetime = 20;
    protected boolean removed;
    /** roll (radians) */
    protected float f_107231_;
    /** roll of the previous tick */
    protected float f_107204_;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    /** one tick: remember the old position, expire at the end of the lifetime, otherwise move */
    public void m_5989_() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        x += xd;
        y += yd;
        z += zd;
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
