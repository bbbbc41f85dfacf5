// Stand-in for the host mod's NuProjectileEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

/**
 * The host's ability projectile. Each tick it runs its tick events, hits the living entities and
 * blocks on its way (damage, then the hit events; it is gone after a hit unless it passes through),
 * then moves by its motion, pulled down by its gravity. It disappears after its max life.
 */
public class NuProjectileEntity extends Projectile {
    private final List<Event<Runnable>> tickEvents = new ArrayList<>();
    private final List<Event<Consumer<EntityHitResult>>> entityHitEvents = new ArrayList<>();
    private final List<Event<Consumer<BlockHitResult>>> blockHitEvents = new ArrayList<>();
    private final Set<Integer> hitEntities = new HashSet<>();

    @Nullable
    private LivingEntity owner;
    private int ownerId = -1;
    @Nullable
    private IAbility ability;

    private float damage;
    private float gravity;
    private float armorPiercing;
    private int maxLife = 64;
    private int life;
    private boolean passThroughBlocks;
    private boolean passThroughEntities;
    private boolean unavoidable;
    private boolean physical;
    // Sizes of the boxes used to find hits; negative means the entity's own box.
    private double entityColX = -1, entityColY = -1, entityColZ = -1;
    private double blockColX = -1, blockColY = -1, blockColZ = -1;

    private record Event<T>(int priority, T action) {
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level world) {
        super(type, world);
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level world, LivingEntity owner) {
        this(type, world, owner, null);
    }

    /** Starts at the owner's eyes, flying the way it looks (speed is given by whoever shoots it). */
    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level world, LivingEntity owner, @Nullable IAbility ability) {
        this(type, world);
        this.owner = owner;
        this.ability = ability;
        if (owner != null) {
            this.m_5602_(owner);
            this.ownerId = owner.m_19879_();
            this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        }
    }

    // ---- owner / ability ----

    @Nullable
    public LivingEntity getOwner() {
        if (this.owner == null && this.ownerId != -1 && this.m_9236_() != null
                && this.m_9236_().m_6815_(this.ownerId) instanceof LivingEntity living)
            this.owner = living;
        if (this.owner == null && this.m_19749_() instanceof LivingEntity saved)
            this.owner = saved;
        return this.owner;
    }

    @Nullable
    public IAbility getParent() {
        return this.ability;
    }

    // ---- settings ----

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public int getMaxLife() {
        return this.maxLife;
    }

    public int getLife() {
        return this.life;
    }

    /** Counts one tick of life (for subclasses that tick on their own). */
    protected void advanceLife() {
        this.life++;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    public float getArmorPiercing() {
        return this.armorPiercing;
    }

    public void setPassThroughBlocks() {
        this.passThroughBlocks = true;
    }

    public void setPassThroughEntities() {
        this.passThroughEntities = true;
    }

    public boolean canPassThroughBlocks() {
        return this.passThroughBlocks;
    }

    public boolean canPassThroughEntities() {
        return this.passThroughEntities;
    }

    /** Marks the projectile as one that can't be dodged. */
    public void setUnavoidable() {
        this.unavoidable = true;
    }

    public boolean isUnavoidable() {
        return this.unavoidable;
    }

    /** Marks the projectile as a physical (body) attack. */
    public void setPhysical() {
        this.physical = true;
    }

    public boolean isPhysical() {
        return this.physical;
    }

    public void setEntityCollisionSize(double size) {
        this.setEntityCollisionSize(size, size, size);
    }

    public void setEntityCollisionSize(double x, double y, double z) {
        this.entityColX = x;
        this.entityColY = y;
        this.entityColZ = z;
    }

    public void setEntityCollisionSizeAndUpdate(double x, double y, double z) {
        this.setEntityCollisionSize(x, y, z);
    }

    public void setBlockCollisionSize(double x, double y, double z) {
        this.blockColX = x;
        this.blockColY = y;
        this.blockColZ = z;
    }

    public void setBlockCollisionSizeAndUpdate(double x, double y, double z) {
        this.setBlockCollisionSize(x, y, z);
    }

    /** The box (centred on 0) that finds entity hits. */
    public AABB getEntityCollisionBox() {
        return box(this.entityColX < 0 ? this.m_20205_() : this.entityColX, this.entityColY < 0 ? this.m_20206_() : this.entityColY, this.entityColZ < 0 ? this.m_20205_() : this.entityColZ);
    }

    /** The box (centred on 0) that finds block hits. */
    public AABB getBlockCollisionBox() {
        return box(this.blockColX < 0 ? this.m_20205_() : this.blockColX, this.blockColY < 0 ? this.m_20206_() : this.blockColY, this.blockColZ < 0 ? this.m_20205_() : this.blockColZ);
    }

    private static AABB box(double x, double y, double z) {
        return new AABB(-x / 2, -y / 2, -z / 2, x / 2, y / 2, z / 2);
    }

    // ---- events ----

    public void addTickEvent(int priority, Runnable event) {
        add(this.tickEvents, new Event<>(priority, event));
    }

    public void addEntityHitEvent(int priority, Consumer<EntityHitResult> event) {
        add(this.entityHitEvents, new Event<>(priority, event));
    }

    public void addBlockHitEvent(int priority, Consumer<BlockHitResult> event) {
        add(this.blockHitEvents, new Event<>(priority, event));
    }

    private static <T> void add(List<Event<T>> list, Event<T> event) {
        list.add(event);
        list.sort(Comparator.comparingInt(Event::priority));
    }

    public void triggerEntityHitEvents(EntityHitResult result) {
        for (Event<Consumer<EntityHitResult>> e : new ArrayList<>(this.entityHitEvents))
            e.action().accept(result);
    }

    public void triggerBlockHitEvents(BlockHitResult result) {
        for (Event<Consumer<BlockHitResult>> e : new ArrayList<>(this.blockHitEvents))
            e.action().accept(result);
    }

    // ---- life ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_6084_())
            return;
        if (++this.life > this.maxLife) {
            this.m_146870_();
            return;
        }
        for (Event<Runnable> e : new ArrayList<>(this.tickEvents))
            e.action().run();
        if (!this.m_6084_())
            return;

        Vec3 motion = this.m_20184_();
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(motion);

        if (!this.m_9236_().m_5776_()) {
            this.checkEntityHits(start, motion);
            if (!this.m_6084_())
                return;
            if (!this.passThroughBlocks) {
                BlockHitResult block = this.findBlock(start, end);
                if (block != null) {
                    this.m_6034_(block.m_82450_().f_82479_, block.m_82450_().f_82480_, block.m_82450_().f_82481_);
                    this.m_8060_(block);
                    if (!this.m_6084_())
                        return;
                }
            }
        }

        this.m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        if (this.gravity != 0)
            this.m_20256_(motion.m_82520_(0, -this.gravity, 0));
    }

    private void checkEntityHits(Vec3 start, Vec3 motion) {
        AABB col = this.getEntityCollisionBox();
        AABB area = new AABB(
                Math.min(start.f_82479_, start.f_82479_ + motion.f_82479_) + col.f_82288_,
                Math.min(start.f_82480_, start.f_82480_ + motion.f_82480_) + col.f_82289_,
                Math.min(start.f_82481_, start.f_82481_ + motion.f_82481_) + col.f_82290_,
                Math.max(start.f_82479_, start.f_82479_ + motion.f_82479_) + col.f_82291_,
                Math.max(start.f_82480_, start.f_82480_ + motion.f_82480_) + col.f_82292_ + this.m_20206_(),
                Math.max(start.f_82481_, start.f_82481_ + motion.f_82481_) + col.f_82293_);
        LivingEntity own = this.getOwner();
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area,
                e -> e != own && e.m_6084_() && !this.hitEntities.contains(e.m_19879_()));
        targets.sort(Comparator.comparingDouble(e -> e.m_20280_(this)));
        for (LivingEntity target : targets) {
            this.hitEntities.add(target.m_19879_());
            this.m_5790_(new EntityHitResult(target));
            if (!this.m_6084_())
                return;
        }
    }

    @Nullable
    private BlockHitResult findBlock(Vec3 start, Vec3 end) {
        Vec3 diff = end.m_82546_(start);
        int steps = Math.max(1, (int) Math.ceil(diff.m_82553_() / 0.25));
        for (int i = 1; i <= steps; i++) {
            Vec3 at = start.m_82549_(diff.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(at);
            if (!this.m_9236_().m_8055_(pos).m_60795_())
                return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return null;
    }

    /** Hit on an entity: deals the damage (from the owner), runs the hit events, then is gone unless it passes through. */
    public void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        LivingEntity own = this.getOwner();
        if (this.damage > 0 && target instanceof LivingEntity && own != null)
            target.m_6469_(own.m_269291_().m_269374_(own), this.damage);
        this.triggerEntityHitEvents(hit);
        if (!this.passThroughEntities)
            this.m_146870_();
    }

    /** Hit on a block: runs the hit events, then is gone. */
    public void m_8060_(BlockHitResult hit) {
        this.triggerBlockHitEvents(hit);
        if (!this.passThroughBlocks)
            this.m_146870_();
    }

    // ---- saving and spawn data ----

    protected void m_8097_() {
    }

    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("life", this.life);
        nbt.m_128405_("maxLife", this.maxLife);
        nbt.m_128350_("damage", this.damage);
    }

    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.life = nbt.m_128451_("life");
        this.maxLife = nbt.m_128451_("maxLife");
        this.damage = nbt.m_128457_("damage");
    }

    /** Sent to clients with the spawn: the owner's id. */
    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.writeInt(this.owner != null ? this.owner.m_19879_() : this.ownerId);
    }

    public void readSpawnData(FriendlyByteBuf buffer) {
        this.ownerId = buffer.readInt();
        this.owner = null;
    }
}
