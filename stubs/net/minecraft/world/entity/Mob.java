// Stand-in for Minecraft's Mob: only the members that akuma calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** A living entity with AI: goal and target selectors, a target, navigation and a look control. */
public abstract class Mob extends LivingEntity {
    /** the goals */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** the target goals */
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }

    @Override
    protected AttributeSupplier defaultAttributes() { return m_21552_().m_22265_(); }

    /** registerGoals: called once from the constructor (server side) */
    protected void m_8099_() {}

    @Nullable
    public LivingEntity m_5448_() { return target; }
    /** setTarget (the Forge change-target event may change or refuse it) */
    public void m_6710_(@Nullable LivingEntity target) { this.target = livingHooks.onChangeTarget(this, this.target, target); }

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public int m_8132_() { return 40; }

    /** finalizeSpawn: nothing to add in the stand-in; the spawn data is handed back */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    public void m_21530_() { this.persistenceRequired = true; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public float dropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }
    /** may despawn when the nearest player is this far (squared); nothing despawns in the stand-in */
    public boolean m_6785_(double distanceToClosestPlayerSqr) { return true; }
    /** should despawn in peaceful */
    protected boolean m_8028_() { return false; }

    /** right-click by a player: the mob's own answer */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    /** customServerAiStep: runs each server tick after the goals */
    protected void m_8024_() {}

    /** aiStep: on the server the target goals, goals, navigation, own step and looking run, then the motion */
    @Override
    public void m_8107_() {
        if (!m_9236_().m_5776_()) {
            if (target != null && (!target.m_6084_() || target.m_9236_() != m_9236_())) m_6710_(null);
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            navigation.m_7638_();
            m_8024_();
            lookControl.m_8128_();
        }
        super.m_8107_();
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.persistenceRequired = nbt.m_128471_("PersistenceRequired");
    }
}
