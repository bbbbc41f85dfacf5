// Stand-in for the host mod's SimpleParticleData: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.particles.data;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * Options of one simple particle: its type, life (ticks), size, motion, rotation, spin, animation
 * speed and whether it shrinks as it ages.
 */
public class SimpleParticleData implements ParticleOptions {
    private final ParticleType<SimpleParticleData> type;
    private int life = 20;
    private float size = 1.0F;
    private boolean hasScaleDecay = true;
    private double motionX, motionY, motionZ;
    private float rotX, rotY, rotZ;
    private float rotationSpeed;
    private int animationSpeed = 1;

    public SimpleParticleData(ParticleType<SimpleParticleData> type) {
        this.type = type;
    }

    /** The particle type (what the client's provider is picked by). */
    public ParticleType<SimpleParticleData> m_6012_() {
        return this.type;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public int getLife() {
        return this.life;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    public void setHasScaleDecay(boolean hasScaleDecay) {
        this.hasScaleDecay = hasScaleDecay;
    }

    public boolean hasScaleDecay() {
        return this.hasScaleDecay;
    }

    public void setMotion(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public double getMotionX() {
        return this.motionX;
    }

    public double getMotionY() {
        return this.motionY;
    }

    public double getMotionZ() {
        return this.motionZ;
    }

    /** The axis the particle turns around. */
    public void setRotation(float x, float y, float z) {
        this.rotX = x;
        this.rotY = y;
        this.rotZ = z;
    }

    public float getRotationX() {
        return this.rotX;
    }

    public float getRotationY() {
        return this.rotY;
    }

    public float getRotationZ() {
        return this.rotZ;
    }

    /** Radians turned each tick. */
    public void setRotationSpeed(float speed) {
        this.rotationSpeed = speed;
    }

    public float getRotationSpeed() {
        return this.rotationSpeed;
    }

    /** Ticks per texture frame. */
    public void setAnimationSpeed(int speed) {
        this.animationSpeed = speed;
    }

    public int getAnimationSpeed() {
        return this.animationSpeed;
    }
}
