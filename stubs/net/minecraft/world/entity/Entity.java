// Stand-in for Minecraft's Entity: only the members that akuma calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Any entity: id, UUID, type, level, position/motion/rotation, size, tags, persistent data, the
 * removed state and the save/load hooks. No collision with blocks: a move just adds the vector.
 */
public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    /** The Forge events of every entity, as one hook object the start sets (the default changes nothing). */
    public static Hooks hooks = new Hooks() {};

    /** the entity's random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** the synced data (defined by m_8097_ in the constructor) */
    protected final SynchedEntityData f_19804_;
    /** ticks lived */
    public int f_19797_;
    /** fall distance */
    public float f_19789_;
    /** noPhysics: passes through blocks */
    public boolean f_19794_;
    /** invulnerable ticks left after a hit */
    public int f_19802_;
    /** position at the start of the tick (xo, yo, zo) */
    public double f_19854_, f_19855_, f_19856_;
    /** rotation at the start of the tick (yRotO, xRotO) */
    public float f_19859_, f_19860_;
    /** hit something sideways / vertically in the last move */
    public boolean f_19862_, f_19863_;
    /** walked distance, previous tick (walkDistO) and now (walkDist) */
    public float f_19867_, f_19787_;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private AABB bb;
    private Pose pose = Pose.STANDING;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    @Nullable
    private RemovalReason removalReason;
    private boolean onGround, sprinting, shiftKeyDown, swimming, invisible, noGravity, inWater;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.eyeHeight = standingEyeHeight(Pose.STANDING, dimensions);
        this.bb = dimensions.m_20393_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        hooks.onCreated(this);
    }

    // ---- identity ----
    public int m_19879_() { return id; }
    /** setId (the client's copy takes the server entity's id) */
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    /** sets the level the entity is in (the start and dimension changes) */
    public void setLevel(Level level) { this.level = level; }
    @Nullable
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return new DamageSources(level.m_9598_()); }

    @Nullable
    private Component customName;
    private boolean customNameVisible;

    /** the name: the custom name if set, else the type's name */
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    /** the name shown for the entity */
    public Component m_5446_() { return m_7755_(); }
    public void m_6593_(@Nullable Component name) { this.customName = name; }
    public void m_20340_(boolean visible) { this.customNameVisible = visible; }

    /** a system message to this entity; only players keep them */
    public void m_213846_(Component message) {}

    // ---- position, motion, rotation ----
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
    public double m_20188_() { return m_20186_() + eyeHeight; }
    public float m_20192_() { return eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = dimensions.m_20393_(x, y, z);
    }
    /** moveTo: the position, with the old position reset to it */
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** moveTo: position and rotation, old values reset too */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.f_19854_ = x; this.f_19855_ = y; this.f_19856_ = z;
        m_146922_(yRot); m_146926_(xRot);
        this.f_19859_ = this.yRot; this.f_19860_ = this.xRot;
    }
    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** position between the last tick and now */
    public Vec3 m_20318_(float partialTicks) {
        return new Vec3(f_19854_ + (m_20185_() - f_19854_) * partialTicks, f_19855_ + (m_20186_() - f_19855_) * partialTicks,
                f_19856_ + (m_20189_() - f_19856_) * partialTicks);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    /** move: no block collision in this stand-in, the vector is just added */
    public void m_6478_(MoverType type, Vec3 by) {
        double oldX = m_20185_(), oldZ = m_20189_();
        // a sideways move into a solid block stops short of it (noPhysics passes through)
        AABB side = new AABB(bb.f_82288_ + by.f_82479_, bb.f_82289_, bb.f_82290_ + by.f_82481_, bb.f_82291_ + by.f_82479_, bb.f_82292_, bb.f_82293_ + by.f_82481_);
        boolean blocked = !f_19794_ && (by.f_82479_ != 0 || by.f_82481_ != 0) && touchesBlock(side);
        m_6034_(blocked ? oldX : oldX + by.f_82479_, m_20186_() + by.f_82480_, blocked ? oldZ : oldZ + by.f_82481_);
        this.f_19862_ = blocked;
        this.f_19863_ = false;
        double dx = m_20185_() - oldX, dz = m_20189_() - oldZ;
        this.f_19787_ += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
    }

    /** does the box (its bottom and top skin left out) overlap a non-air block */
    private boolean touchesBlock(AABB b) {
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(b.f_82288_, b.f_82289_ + 0.01, b.f_82290_),
                BlockPos.m_274561_(b.f_82291_ - 1.0E-7, b.f_82292_ - 0.01, b.f_82293_ - 1.0E-7)))
            if (!level.m_8055_(p).m_60795_()) return true;
        return false;
    }

    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    /** the unit vector the entity looks along */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    // ---- size ----
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public Pose m_20089_() { return pose; }
    /** setPose: the size follows the pose */
    public void m_20124_(Pose pose) {
        if (this.pose == pose) return;
        this.pose = pose;
        m_6210_();
    }
    /** the eye height for a pose and size: 85% of the height */
    protected float standingEyeHeight(Pose pose, EntityDimensions size) { return size.f_20378_ * 0.85F; }
    /** the size for a pose: the type's size unless a subclass (or the morph system) says otherwise */
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    /** recomputes the size and eye height from the pose (Forge's size event may change both) */
    public void m_6210_() {
        EntityDimensions size = m_6972_(pose);
        SizeResult result = hooks.onSize(this, pose, size, standingEyeHeight(pose, size));
        this.dimensions = result.size();
        this.eyeHeight = result.eyeHeight();
        this.bb = dimensions.m_20393_(m_20185_(), m_20186_(), m_20189_());
    }

    // ---- state flags ----
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }
    public boolean m_20069_() { return inWater; }
    public void setInWater(boolean inWater) { this.inWater = inWater; }
    public void m_20282_(boolean swimming) { this.swimming = swimming; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20068_() { return noGravity; }
    public boolean m_5833_() { return false; }

    public void m_20254_(int seconds) { this.remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { this.remainingFireTicks = 0; }
    /** ticks left burning (the console shows it) */
    public int fireTicks() { return remainingFireTicks; }

    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6783_(double distanceSqr) { return distanceSqr < 4096.0 * 4; }

    // ---- tags and persistent data ----
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }
    /** Forge's per-entity data, saved with the entity */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- life ----
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        this.onRemovedFromWorld();
    }
    /** discard: removed without dying */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** the removed state is cleared (a dimension change re-adds the same object) */
    protected void unsetRemoved() { this.removalReason = null; }
    /** Forge: called when the entity leaves its level */
    public void onRemovedFromWorld() {}

    /** interact: a player's right-click on the entity */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** one game tick */
    public void m_8119_() { m_6075_(); }
    /** baseTick: old values, fire (the level counts the tick before it calls tick) */
    public void m_6075_() {
        this.f_19854_ = m_20185_(); this.f_19855_ = m_20186_(); this.f_19856_ = m_20189_();
        this.f_19859_ = yRot; this.f_19860_ = xRot;
        this.f_19867_ = f_19787_;
        if (f_19802_ > 0) f_19802_--;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /** changes level (Forge): the teleporter gives the arrival; this same object moves over */
    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel current) || m_213877_()) return null;
        PortalInfo info = teleporter.getPortalInfo(this, destination,
                dest -> new PortalInfo(m_20182_(), m_20184_(), yRot, xRot));
        if (info == null) return null;
        return teleporter.placeEntity(this, current, destination, yRot, spawnPortal -> {
            current.removeEntity(this);
            this.level = destination;
            unsetRemoved();
            m_7678_(info.pos.f_82479_, info.pos.f_82480_, info.pos.f_82481_, info.yRot, info.xRot);
            m_20256_(info.speed);
            destination.m_7967_(this);
            return this;
        });
    }

    // ---- synced data, saving, network ----
    protected void m_8097_() {}
    /** the synced data (the start copies it to the client's copy) */
    public SynchedEntityData m_20088_() { return f_19804_; }
    protected void m_7378_(CompoundTag nbt) {}
    protected void m_7380_(CompoundTag nbt) {}

    /** saves the entity (without its type id) */
    public CompoundTag m_20240_(CompoundTag nbt) {
        ListTag pos = new ListTag();
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(m_20185_()));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(m_20186_()));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(m_20189_()));
        nbt.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82479_));
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82480_));
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82481_));
        nbt.m_128365_("Motion", motion);
        nbt.m_128350_("Yaw", yRot);
        nbt.m_128350_("Pitch", xRot);
        nbt.m_128350_("FallDistance", f_19789_);
        nbt.m_128405_("Fire", remainingFireTicks);
        nbt.m_128379_("OnGround", onGround);
        nbt.m_128379_("NoGravity", noGravity);
        nbt.m_128362_("UUID", uuid);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) list.add(StringTag.m_129297_(t));
            nbt.m_128365_("Tags", list);
        }
        if (persistentData != null) nbt.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(nbt);
        return nbt;
    }

    /** loads what m_20240_ saved */
    public void m_20258_(CompoundTag nbt) {
        ListTag pos = nbt.m_128437_("Pos", 6);
        if (pos.size() == 3) m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), nbt.m_128457_("Yaw"), nbt.m_128457_("Pitch"));
        ListTag motion = nbt.m_128437_("Motion", 6);
        if (motion.size() == 3) m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        this.f_19789_ = nbt.m_128457_("FallDistance");
        this.remainingFireTicks = nbt.m_128451_("Fire");
        this.onGround = nbt.m_128471_("OnGround");
        this.noGravity = nbt.m_128471_("NoGravity");
        if (nbt.m_128403_("UUID")) this.uuid = nbt.m_128342_("UUID");
        tags.clear();
        ListTag list = nbt.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        if (nbt.m_128425_("ForgeData", 10)) this.persistentData = nbt.m_128469_("ForgeData");
        m_7378_(nbt);
    }

    /** should be saved with the world (the start's save skips entities answering false) */
    public boolean m_142391_() { return !m_213877_(); }

    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    /** a player starts seeing (tracking) this entity */
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {}
    /** a player stops seeing (tracking) this entity */
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {}

    private final java.util.List<ICapabilityProvider> capabilityProviders = new java.util.ArrayList<>();

    /** the capability providers attached by AttachCapabilitiesEvent (the start adds them) */
    public java.util.List<ICapabilityProvider> capabilityProviders() { return capabilityProviders; }

    /** Forge's capability lookup: the first attached provider that has it */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable net.minecraft.core.Direction side) {
        for (ICapabilityProvider p : capabilityProviders) {
            LazyOptional<T> found = p.getCapability(cap, side);
            if (found != null && found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + position + "]";
    }

    /** a size with its eye height */
    public record SizeResult(EntityDimensions size, float eyeHeight) {}

    public interface Hooks {
        /** EntityEvent.Size: the size and eye height the entity takes */
        default SizeResult onSize(Entity entity, Pose pose, EntityDimensions size, float eyeHeight) { return new SizeResult(size, eyeHeight); }
        /** AttachCapabilitiesEvent: called at the end of the Entity constructor, to attach providers */
        default void onCreated(Entity entity) {}
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
