/*
 * A limb projectile flies out from the owner's shoulder, turns toward the nearest enemy every few
 * ticks, and then walks back along its own path. That path is kept as turns: the start point plus
 * the position at each retarget. The turns are stored in the synced TURNS tag. onLimbTick,
 * registered in the owner constructor, drives a one-way switch from seeking to retracting,
 * triggered by reach or by hitting a living entity. It also ends the limb when the owner or the
 * OmenAugmentationAbility master no longer qualifies. Only the owner constructor sets master, so
 * an instance made with the type constructor is ended on its first server tick.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.OmenAugmentationAbility;
import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class OmenLimbProjectile extends NuProjectileEntity {

    /**
     * setTurns always builds a new tag and list, so the value handed to m_135381_ is never the one
     * already stored.
     */
    private static final EntityDataAccessor<CompoundTag> TURNS = SynchedEntityData.m_135353_(OmenLimbProjectile.class, EntityDataSerializers.f_135042_);
    private static final String TURNS_KEY = "turns";

    private static final int RETARGET_INTERVAL = 3;
    private static final double SEARCH_RANGE = 24.0;
    private static final double MAX_REACH = 32.0;
    private static final double SPEED = 2.5;
    private static final double RETRACT_SPEED = 3.5;

    @Nullable
    private OmenAugmentationAbility master;
    /**
     * Set only by startRetracting and never cleared; neither it nor master is written to any tag
     * here.
     */
    private boolean retracting;

    public OmenLimbProjectile(EntityType<? extends OmenLimbProjectile> type, Level level) {
        super(type, level);
    }

    public OmenLimbProjectile(Level level, LivingEntity owner, OmenAugmentationAbility ability, float damage) {
        super(AkumaProjectiles.OMEN_LIMB.get(), level, owner, ability);

        this.master = ability;

        this.setDamage(damage);
        this.setGravity(0.0F);
        this.setMaxLife(200);
        this.setPassThroughBlocks();
        this.setPassThroughEntities();
        this.setUnavoidable();
        this.setEntityCollisionSize(1.0);

        // shoulder at partialTicks 1.0 becomes both the spawn point and the first turn, and
        // retract never removes that first turn.
        Vec3 start = shoulder(owner, 1.0F);
        this.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        // Initial velocity is the owner's m_20154_ vector scaled by SPEED; for example, a unit
        // vector (0, 0, 1) gives (0, 0, 2.5).
        this.m_20256_(owner.m_20154_().m_82490_(SPEED));

        List<Vec3> turns = new ArrayList<>();
        turns.add(start);
        this.setTurns(turns);

        this.addTickEvent(100, this::onLimbTick);
    }

    public static Vec3 shoulder(LivingEntity owner, float partialTicks) {
        // The yaw is turned from degrees into radians (0.017453292 is pi/180) for the cos and sin
        // below.
        float yaw = Mth.m_14179_(partialTicks, owner.f_20884_, owner.f_20883_) * 0.017453292F;
        double side = (double) owner.m_20205_() * 0.6;
        Vec3 pos = owner.m_20318_(partialTicks);
        // The point sits m_20205_ * 0.6 to one side and m_20206_ * 0.72 above the m_20318_
        // position. Example: with m_20205_ at 0.6 and a yaw of 0, side is 0.36, cos is 1 and sin
        // is 0, so x drops by 0.36 and z is unchanged.
        return new Vec3(pos.f_82479_ - Math.cos(yaw) * side, pos.f_82480_ + (double) owner.m_20206_() * 0.72, pos.f_82481_ - Math.sin(yaw) * side);
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
        // Registered with an empty tag, so getTurns returns an empty list until setTurns first
        // runs.
        this.f_19804_.m_135372_(TURNS, new CompoundTag());
    }

    // Turns are stored as a flat list of x, y, z doubles.
    public List<Vec3> getTurns() {
        ListTag list = this.f_19804_.m_135370_(TURNS).m_128437_(TURNS_KEY, 6);
        List<Vec3> turns = new ArrayList<>();

        // The condition i + 2 < size reads only complete triples; a list of 7 doubles yields 2
        // turns and the seventh value is ignored.
        for (int i = 0; i + 2 < list.size(); i += 3) {
            turns.add(new Vec3(list.m_128772_(i), list.m_128772_(i + 1), list.m_128772_(i + 2)));
        }

        return turns;
    }

    private void setTurns(List<Vec3> turns) {
        ListTag list = new ListTag();

        for (Vec3 turn : turns) {
            list.add(DoubleTag.m_128500_(turn.f_82479_));
            list.add(DoubleTag.m_128500_(turn.f_82480_));
            list.add(DoubleTag.m_128500_(turn.f_82481_));
        }

        CompoundTag tag = new CompoundTag();
        tag.m_128365_(TURNS_KEY, list);

        this.f_19804_.m_135381_(TURNS, tag);
    }

    private void onLimbTick() {
        if (this.m_9236_().m_5776_()) {
            return;
        }

        LivingEntity owner = this.getOwner();
        // If any of these holds, m_146870_ is called and the tick stops, including when the owner
        // is in another level or the ability no longer reports its limb as extended.
        if (owner == null || !owner.m_6084_() || owner.m_9236_() != this.m_9236_() || this.master == null || !this.master.isLimbExtended()) {
            this.m_146870_();
            return;
        }

        // Once retracting, seeking and the reach check are skipped for the rest of the limb's
        // life.
        if (this.retracting) {
            this.retract(owner);
            return;
        }

        // When m_20270_ to the owner exceeds MAX_REACH (32), the limb turns back instead of
        // running on.
        if (this.m_20270_(owner) > MAX_REACH) {
            this.startRetracting();
            return;
        }

        // Retargets only when f_19797_ is a multiple of RETARGET_INTERVAL, so on every third tick.
        if (this.f_19797_ % RETARGET_INTERVAL == 0) {
            this.retarget(owner);
        }
    }

    private void retarget(LivingEntity owner) {
        List<LivingEntity> targets = WyHelper.getNearbyLiving(this.m_20182_(), this.m_9236_(), SEARCH_RANGE, ModEntityPredicates.getEnemyFactions(owner));
        // The owner is removed so the limb never homes back onto its caster.
        targets.remove(owner);

        // Picks the candidate with the smallest m_20280_; with no candidates nothing changes and
        // the current velocity is kept.
        targets.stream().min(Comparator.comparingDouble(this::m_20280_)).ifPresent(target -> {
            // The aim point is the target's position raised by half of m_20206_. The direction is
            // normalized and scaled to SPEED, so the speed is 2.5 at any distance.
            Vec3 aim = target.m_20182_().m_82520_(0.0, (double) target.m_20206_() * 0.5, 0.0).m_82546_(this.m_20182_()).m_82541_().m_82490_(SPEED);
            AbilityHelper.setDeltaMovement(this, aim.f_82479_, aim.f_82480_, aim.f_82481_);

            List<Vec3> turns = this.getTurns();
            // A turn is appended on every retarget that finds a target, even the same one, so the
            // path can grow by a point every three ticks.
            turns.add(this.m_20182_());
            this.setTurns(turns);
        });
    }

    private void startRetracting() {
        this.retracting = true;
        // Zeroing velocity stops further drift; from here on, retract moves the limb only by
        // setting its position.
        AbilityHelper.setDeltaMovement(this, 0.0, 0.0, 0.0);
    }

    // Walks back along the recorded turns until it reaches the owner's shoulder.
    private void retract(LivingEntity owner) {
        List<Vec3> turns = this.getTurns();
        // home means only the start point is left. The limb then heads for the owner's current
        // shoulder rather than the stored start, so it follows an owner who has moved.
        boolean home = turns.size() <= 1;

        Vec3 target = home ? shoulder(owner, 1.0F) : turns.get(turns.size() - 1);
        Vec3 diff = target.m_82546_(this.m_20182_());

        AbilityHelper.setDeltaMovement(this, 0.0, 0.0, 0.0);

        // Moves at most RETRACT_SPEED per tick. Example: a turn 10 away is approached to 6.5, then
        // to 3.0, and is snapped onto on the third tick.
        if (diff.m_82553_() > RETRACT_SPEED) {
            Vec3 next = this.m_20182_().m_82549_(diff.m_82541_().m_82490_(RETRACT_SPEED));
            this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
            return;
        }

        if (home) {
            this.m_146870_();
            return;
        }

        // Snaps exactly onto the turn and drops it, so the next tick aims at the turn before it.
        this.m_6034_(target.f_82479_, target.f_82480_, target.f_82481_);
        turns.remove(turns.size() - 1);
        this.setTurns(turns);
    }

    @Override
    public void m_5790_(EntityHitResult hitResult) {
        // Hits while retracting, or on the owner, never reach super.m_5790_.
        if (this.retracting || hitResult.m_82443_() == this.getOwner()) {
            return;
        }

        super.m_5790_(hitResult);

        // Only a living entity ends seeking; other entities go through super handling while the
        // limb keeps going.
        if (hitResult.m_82443_() instanceof LivingEntity) {
            this.startRetracting();
        }
    }
}
