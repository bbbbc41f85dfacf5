// Stand-in for the host mod's NuLightningEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

/**
 * A beam that stays where it was fired from and grows along its yaw/pitch by its speed each tick
 * up to its length, stopping at the first block. Every tick it hits the living entities on the
 * beam (each one again only after the reset time, or once with one-time hit), then its block
 * events at the stopping point. Visual-only beams hit nothing.
 */
public class NuLightningEntity extends NuProjectileEntity {
    private float length;
    private float speed;
    private float currentLength;
    private float yaw;
    private float pitch;
    private float size = 1.0F;
    private int angle;
    private int branches = 1;
    private int segments = 1;
    private int targetTimeToReset = 20;
    private boolean oneTimeHit;
    private boolean visualOnly;
    private Color color = Color.WHITE;
    private int alpha = 255;
    private final Map<Integer, Integer> lastHit = new HashMap<>();

    public NuLightningEntity(EntityType<? extends NuLightningEntity> type, Level world) {
        super(type, world);
    }

    public NuLightningEntity(EntityType<? extends NuLightningEntity> type, LivingEntity thrower, double x, double y, double z, float yaw, float pitch, float length, float speed, @Nullable IAbility ability) {
        super(type, thrower.m_9236_(), thrower, ability);
        this.m_6034_(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        this.length = length;
        this.speed = speed;
        this.setPassThroughEntities();
    }

    // ---- settings ----

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setBranches(int branches) {
        this.branches = branches;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    public void setTargetTimeToReset(int ticks) {
        this.targetTimeToReset = ticks;
    }

    public void setOneTimeHit() {
        this.oneTimeHit = true;
    }

    public void setVisualOnly() {
        this.visualOnly = true;
    }

    public void setColor(Color color) {
        this.setColor(color, color.getAlpha());
    }

    public void setColor(Color color, int alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    public Color getColor() {
        return this.color;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public int getAngle() {
        return this.angle;
    }

    public int getBranches() {
        return this.branches;
    }

    public int getSegments() {
        return this.segments;
    }

    public float getLength() {
        return this.length;
    }

    public float getCurrentLength() {
        return this.currentLength;
    }

    /** Unit vector of the beam's direction. */
    public Vec3 getDirection() {
        double y = Math.toRadians(this.yaw);
        double p = Math.toRadians(this.pitch);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    // ---- life ----

    @Override
    public void m_8119_() {
        if (!this.m_6084_())
            return;
        if (this.getLife() >= this.getMaxLife()) {
            this.m_146870_();
            return;
        }
        this.advanceLife();
        this.currentLength = Math.min(this.length, this.currentLength + (this.speed > 0 ? this.speed : this.length));
        if (this.visualOnly || this.m_9236_().m_5776_())
            return;

        Vec3 start = this.m_20182_();
        Vec3 dir = this.getDirection();
        BlockHitResult block = null;
        double reach = this.currentLength;
        for (double d = 0.5; d <= this.currentLength; d += 0.5) {
            Vec3 at = start.m_82549_(dir.m_82490_(d));
            BlockPos pos = BlockPos.m_274446_(at);
            if (!this.m_9236_().m_8055_(pos).m_60795_()) {
                block = new BlockHitResult(at, Direction.UP, pos, false);
                reach = d;
                break;
            }
        }

        Vec3 end = start.m_82549_(dir.m_82490_(reach));
        double r = Math.max(0.5, this.size);
        AABB area = new AABB(Math.min(start.f_82479_, end.f_82479_) - r, Math.min(start.f_82480_, end.f_82480_) - r, Math.min(start.f_82481_, end.f_82481_) - r,
                Math.max(start.f_82479_, end.f_82479_) + r, Math.max(start.f_82480_, end.f_82480_) + r, Math.max(start.f_82481_, end.f_82481_) + r);
        LivingEntity own = this.getOwner();
        int now = this.getLife();
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area, e -> e != own && e.m_6084_()
                && distanceToSegment(e.m_20191_().m_82399_(), start, end) <= r + e.m_20205_() / 2.0 + e.m_20206_() / 2.0);
        for (LivingEntity target : targets) {
            Integer last = this.lastHit.get(target.m_19879_());
            if (last != null && (this.oneTimeHit || now - last < this.targetTimeToReset))
                continue;
            this.lastHit.put(target.m_19879_(), now);
            this.m_5790_(new EntityHitResult(target));
            if (!this.m_6084_())
                return;
        }
        if (block != null)
            this.triggerBlockHitEvents(block);
    }

    private static double distanceToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.m_82546_(a);
        double len = ab.m_82556_();
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, p.m_82546_(a).m_82526_(ab) / len));
        return p.m_82554_(a.m_82549_(ab.m_82490_(t)));
    }
}
