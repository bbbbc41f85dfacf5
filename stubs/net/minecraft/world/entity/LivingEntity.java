// Stand-in for Minecraft's LivingEntity: only the members that akuma calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * An entity with health, attributes, effects and equipment. Damage goes through m_6469_, where
 * {@link #livingHooks} (the Forge event pipeline) can cancel or change it; armour reduces it; health
 * drops; at 0 the entity dies and is removed 20 ticks later (players stay). It also answers the
 * host mod's ILivingEntityMixin, as the host's mixin makes it do in the game.
 */
public abstract class LivingEntity extends Entity implements xyz.pixelatedw.mineminenomi.mixins.ILivingEntityMixin {
    /**
     * The single place where the Forge events of the living entity hook in (LivingAttack, Hurt,
     * Damage, Death, Heal, effect applicable/added/removed). The start sets it; the default lets
     * everything through unchanged.
     */
    public static LivingHooks livingHooks = new LivingHooks() {};

    /** body yaw, this tick and last */
    public float f_20883_, f_20884_;
    /** head yaw, this tick and last */
    public float f_20885_, f_20886_;
    /** movement input: sideways (xxa), up (yya), forward (zza) */
    public float f_20900_, f_20901_, f_20902_;
    /** is holding jump */
    protected boolean f_20899_;
    /** swing progress of the attack animation (0 when not swinging) */
    public float f_20921_;
    /** ticks since death */
    public int f_20919_;
    /** hurt animation ticks left */
    public int f_20916_;

    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier attributeSupplier;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private boolean sleeping;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private int swingTime;
    private float lastHurt;
    private boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributeSupplier = supplier != null ? supplier : defaultAttributes();
        this.health = m_21233_();
        this.f_20883_ = this.f_20885_ = m_146908_();
    }

    /** the attributes a type starts with when none were registered for it */
    protected AttributeSupplier defaultAttributes() { return m_21183_().m_22265_(); }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes ----
    /**
     * The entity's instance of the attribute. One the type didn't list starts at the attribute's
     * default (vanilla would answer null; here every attribute asked for exists).
     */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance fromType = attributeSupplier.m_22250_(a);
            return fromType != null ? fromType : new AttributeInstance(a, a.m_22082_());
        });
    }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    /** the instances made so far */
    public Collection<AttributeInstance> attributeInstances() { return attributes.values(); }

    // ---- health and damage ----
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    /** heal (the Forge heal event may change the amount) */
    public void m_5634_(float amount) {
        amount = livingHooks.onHeal(this, amount);
        if (amount > 0.0F && health > 0.0F) m_21153_(health + amount);
    }

    /** hurt: false when nothing was dealt */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_213877_() || m_21224_()) return false;
        if (!livingHooks.onAttack(this, source, amount)) return false;
        if (f_19802_ > 10) {
            // still in the cooldown of the last hit: only what exceeds it is dealt
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            amount = extra;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
            living.m_21335_(this);
        }
        m_6475_(source, amount);
        return true;
    }

    /** actuallyHurt: the hurt event, armour, the damage event, then health goes down */
    protected void m_6475_(DamageSource source, float amount) {
        amount = livingHooks.onHurt(this, source, amount);
        if (amount <= 0.0F) return;
        if (!source.m_269533_(net.minecraft.world.damagesource.DamageTypes.BYPASSES_ARMOR)) amount = armorReduced(amount);
        amount = livingHooks.onDamage(this, source, amount);
        if (amount <= 0.0F) return;
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
    }

    /** vanilla's armour formula: armour and toughness absorb part of the hit */
    protected float armorReduced(float amount) {
        float armor = m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        if (armor <= 0.0F) return amount;
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(0.0F, Math.min(armor - amount / f, 20.0F));
        g = Math.max(armor / 5.0F, g);
        return amount * (1.0F - g / 25.0F);
    }

    /** die: unless the death event cancels it (a canceller that leaves health at 0 still sees the body removed) */
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        if (!livingHooks.onDeath(this, source)) return;
        this.dead = true;
    }

    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    @Nullable
    public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void m_21335_(Entity target) {
        this.lastHurtMob = target instanceof LivingEntity l ? l : null;
        this.lastHurtMobTimestamp = f_19797_;
    }

    // ---- effects ----
    public boolean m_7301_(MobEffectInstance instance) { return livingHooks.isEffectApplicable(this, instance); }
    public boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }
    /** addEffect with the entity that caused it */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            MobEffectInstance added = new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), instance.m_19564_(),
                    instance.m_19571_(), instance.m_19572_(), instance.m_19575_());
            activeEffects.put(instance.m_19544_(), added);
            added.m_19544_().m_6385_(this, added.m_19564_());
            livingHooks.onEffectAdded(this, added, source);
            return true;
        }
        return old.m_19558_(instance);
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return Collections.unmodifiableCollection(activeEffects.values()); }
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            removed.m_19544_().m_6386_(this, removed.m_19564_());
            livingHooks.onEffectRemoved(this, removed);
        }
        return removed != null;
    }
    /** tickEffects: every effect acts and counts down; expired ones are removed */
    protected void m_21217_() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            if (!inst.m_19552_(this, () -> {})) {
                activeEffects.remove(inst.m_19544_());
                inst.m_19544_().m_6386_(this, inst.m_19564_());
                livingHooks.onEffectExpired(this, inst);
            }
        }
    }

    // ---- equipment ----
    /** the item of each slot whose attribute bonuses are applied */
    private final Map<EquipmentSlot, net.minecraft.world.item.Item> bonusItems = new EnumMap<>(EquipmentSlot.class);

    /** a slot whose item changed trades the old item's attribute bonuses for the new one's (one modifier id per slot) */
    private void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            net.minecraft.world.item.Item now = m_6844_(slot).m_41720_(), was = bonusItems.get(slot);
            if (now == was) continue;
            java.util.UUID id = java.util.UUID.nameUUIDFromBytes(("equipment " + slot).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (was != null) was.equipmentModifiers(slot).keySet().forEach(a -> m_21051_(a).m_22120_(id));
            now.equipmentModifiers(slot).forEach((a, amount) -> m_21051_(a).m_22118_(
                    new net.minecraft.world.entity.ai.attributes.AttributeModifier(id, "Equipment " + slot, amount, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)));
            bonusItems.put(slot, now);
        }
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    /**
     * startUsingItem: the stand-in has no use time, so the use finishes at once (finishUsingItem, then
     * Forge's LivingEntityUseItemEvent.Finish, which may change what is left in the hand)
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return;
        ItemStack used = stack.m_41777_();
        m_21008_(hand, livingHooks.onUseFinish(this, used, stack.m_41720_().m_5922_(stack, m_9236_(), this)));
    }
    /** eat: one of the stack is eaten (a creative player keeps it) */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (!(this instanceof net.minecraft.world.entity.player.Player p && p.m_7500_())) stack.m_41774_(1);
        return stack;
    }
    /** swing, optionally telling the viewers (no one to tell in the stand-in) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) { swinging = true; swingTime = 0; }

    // ---- misc state ----
    /** setJumping */
    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }
    /** the host mod's mixin accessor onto the jumping flag (its mixin makes every LivingEntity answer it) */
    @Override
    public boolean isJumping() { return f_20899_; }
    public boolean m_5803_() { return sleeping; }
    public void setSleeping(boolean sleeping) { this.sleeping = sleeping; }
    /** can see the other entity: within 128 blocks (no block ray test in this stand-in) */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && other.m_20182_().m_82557_(m_20182_()) < 128.0 * 128.0;
    }

    // ---- tick ----
    @Override
    public void m_8119_() {
        if (!livingHooks.onTick(this)) return;
        super.m_8119_();
        this.f_20884_ = f_20883_;
        this.f_20886_ = f_20885_;
        if (!m_9236_().m_5776_()) m_21217_();
        if (!m_9236_().m_5776_()) updateEquipmentModifiers();
        if (f_20916_ > 0) f_20916_--;
        if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
        this.f_20921_ = swinging ? swingTime / 6.0F : 0.0F;
        if (m_21224_()) {
            if (++f_20919_ >= 20 && !m_213877_() && !(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
            return;
        }
        m_8107_();
    }

    /**
     * aiStep: gravity pulls down what is off the ground (unless flying or without gravity); the motion
     * moves the entity, which lands on the top of a solid block it sinks into; the motion slows down
     */
    public void m_8107_() {
        Vec3 motion = m_20184_();
        // the forward key (f_20902_) pushes along the look, at the movement speed on the ground and weakly in the air
        Vec3 ahead = m_20154_().m_82542_(1, 0, 1);
        if (f_20902_ != 0 && ahead.m_82556_() > 1.0E-6)
            motion = motion.m_82549_(ahead.m_82541_().m_82490_(f_20902_ * (m_20096_() ? m_21133_(Attributes.f_22279_) : 0.02)));
        if (!m_20096_() && !m_20068_() && !(this instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35935_))
            motion = motion.m_82520_(0.0, -0.08, 0.0);
        if (motion.m_82556_() > 1.0E-6) m_6478_(MoverType.SELF, motion);
        land(motion.f_82480_);
        if (m_20096_()) motion = new Vec3(motion.f_82479_, 0.0, motion.f_82481_);
        Vec3 slowed = motion.m_82490_(0.91);
        m_20256_(slowed.m_82556_() < 1.0E-5 ? Vec3.f_82478_ : slowed);
    }

    /** after a move of dy: stands on a solid block it sank into; a landing after a fall causes fall damage */
    private void land(double dy) {
        Level level = m_9236_();
        // a fall lands on the top of the highest solid block passed through (noPhysics passes through blocks)
        for (int by = (int) Math.floor(m_20186_() - dy); dy < 0 && !f_19794_ && by >= (int) Math.floor(m_20186_()); by--) {
            if (level.m_8055_(net.minecraft.core.BlockPos.m_274561_(m_20185_(), by, m_20189_())).m_60795_()) continue;
            m_6034_(m_20185_(), by + 1, m_20189_());
            f_19863_ = true;
            break;
        }
        boolean ground = dy <= 0 && m_20186_() - Math.floor(m_20186_()) < 1.0E-3
                && !level.m_8055_(net.minecraft.core.BlockPos.m_274561_(m_20185_(), m_20186_() - 0.5, m_20189_())).m_60795_();
        if (dy < 0 && !ground) f_19789_ -= (float) dy;
        if (ground && f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().fall());
        if (ground) f_19789_ = 0.0F;
        m_6853_(ground);
    }

    /** causeFallDamage: 1 per block beyond 3, times the multiplier (the Forge fall event may change it or cancel) */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        multiplier = livingHooks.onFall(this, distance, multiplier);
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    // ---- saving ----
    @Override
    protected void m_7380_(CompoundTag nbt) {
        nbt.m_128350_("Health", health);
        ListTag list = new ListTag();
        for (AttributeInstance inst : attributes.values()) list.add(inst.m_22136_());
        nbt.m_128365_("Attributes", list);
        CompoundTag items = new CompoundTag();
        for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet())
            if (!e.getValue().m_41619_()) items.m_128365_(e.getKey().name(), e.getValue().m_41739_(new CompoundTag()));
        nbt.m_128365_("Equipment", items);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        ListTag list = nbt.m_128437_("Attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            Attribute attribute = Attribute.byId(tag.m_128461_("Name"));
            if (attribute != null) m_21051_(attribute).m_22113_(tag);
        }
        CompoundTag items = nbt.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (items.m_128441_(slot.name())) m_8061_(slot, ItemStack.m_41712_(items.m_128469_(slot.name())));
        if (nbt.m_128441_("Health")) this.health = nbt.m_128457_("Health");
    }

    /** The living-entity events of Forge, as one hook object; each default lets things through. */
    public interface LivingHooks {
        /** LivingAttackEvent: false cancels the hit */
        default boolean onAttack(LivingEntity entity, DamageSource source, float amount) { return true; }
        /** LivingHurtEvent: the amount to go on with (0 or less cancels) */
        default float onHurt(LivingEntity entity, DamageSource source, float amount) { return amount; }
        /** LivingDamageEvent: the amount taken from health (0 or less cancels) */
        default float onDamage(LivingEntity entity, DamageSource source, float amount) { return amount; }
        /** LivingDeathEvent: false cancels the death */
        default boolean onDeath(LivingEntity entity, DamageSource source) { return true; }
        /** LivingHealEvent: the amount to heal */
        default float onHeal(LivingEntity entity, float amount) { return amount; }
        /** MobEffectEvent.Applicable: false refuses the effect */
        default boolean isEffectApplicable(LivingEntity entity, MobEffectInstance instance) { return true; }
        /** MobEffectEvent.Added */
        default void onEffectAdded(LivingEntity entity, MobEffectInstance instance, @Nullable Entity source) {}
        /** MobEffectEvent.Remove */
        default void onEffectRemoved(LivingEntity entity, MobEffectInstance instance) {}
        /** LivingChangeTargetEvent: the target the mob ends up with (return oldTarget to refuse the change) */
        default LivingEntity onChangeTarget(Mob mob, @Nullable LivingEntity oldTarget, @Nullable LivingEntity newTarget) { return newTarget; }
        /** AttackEntityEvent: false cancels the player's melee hit */
        default boolean onPlayerAttack(net.minecraft.world.entity.player.Player player, Entity target) { return true; }
        /** LivingTickEvent: false (cancelled) skips this tick of the entity */
        default boolean onTick(LivingEntity entity) { return true; }
        /** LivingFallEvent: the damage multiplier to go on with (0 when cancelled) */
        default float onFall(LivingEntity entity, float distance, float multiplier) { return multiplier; }
        /** LivingEntityUseItemEvent.Finish: what is left in the hand after the use */
        default ItemStack onUseFinish(LivingEntity entity, ItemStack item, ItemStack result) { return result; }
        /** MobEffectEvent.Expired */
        default void onEffectExpired(LivingEntity entity, MobEffectInstance instance) {}
    }
}
