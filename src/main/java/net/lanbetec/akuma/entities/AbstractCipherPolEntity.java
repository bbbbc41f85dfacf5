/*
 * Sets up World Government human soldiers whose combat kit is chosen per subclass. On the server,
 * the constructor assigns faction and race. On the first server tick, the entity prunes unlocked
 * abilities that are neither equipped nor passive, then calls setupCombat once. The addRokushiki,
 * addGoals and addDevilFruitGoals helpers register ability goals into the goal selector at a
 * priority, logging and skipping any goal that throws while being built. Ranged attacks depend
 * only on the main-hand item, and difficulty picks both the bullet type and its damage.
 */
package net.lanbetec.akuma.entities;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.AkumaModMain;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.KamieAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RankyakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.ShiganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.SoruAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.TekkaiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveGuardAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveRetreatAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.entities.projectiles.KairosekiBulletProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.NormalBulletProjectile;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRaces;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * World Government human soldiers (Cipher Pol agents and the like). Per-entity
 * behavior differs through {@link #setupCombat()}.
 */
public abstract class AbstractCipherPolEntity extends OPEntity
{
    /**
     * Each name maps to a path under the akuma namespace, so "agent1" becomes
     * akuma:textures/models/agent1.png; subclasses pass one of these arrays to the constructor.
     */
    public static final ResourceLocation[] AGENT_TEXTURES = textures("agent1", "agent2", "agent3", "agent4", "agent5");
    public static final ResourceLocation[] CP0_TEXTURES = textures("cp01", "cp02", "cp03");

    /**
     * This class never writes the flag to save data, so a reloaded entity starts with it false and
     * runs the pruning and setupCombat again on its first tick.
     */
    private boolean combatReady;

    protected AbstractCipherPolEntity(EntityType<? extends AbstractCipherPolEntity> type, Level world, ResourceLocation[] textures)
    {
        super(type, world, textures);
        // A null world or a client world skips this, so faction and race are only set on the
        // server.
        if (world != null && !world.f_46443_)
        {
            this.getEntityStats().setFaction(ModFactions.WORLD_GOVERNMENT.get());
            this.getEntityStats().setRace(ModRaces.HUMAN.get());
        }
    }

    private static ResourceLocation[] textures(String... names)
    {
        ResourceLocation[] result = new ResourceLocation[names.length];
        for (int i = 0; i < names.length; i++)
        {
            result[i] = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/" + names[i] + ".png");
        }
        return result;
    }

    /** Equips and gives the combat goals specific to this soldier. Runs once, server side, on the first tick. */
    protected abstract void setupCombat();

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // The flag is set before setupCombat, so an exception in setup does not make it retry
        // every tick. Pruning runs first, so abilities that setupCombat adds afterwards are not
        // removed by it.
        if (!this.m_9236_().f_46443_ && !this.combatReady)
        {
            this.combatReady = true;
            this.clearUnusableUnlocks();
            this.setupCombat();
        }
    }

    /**
     * Removes unlocked abilities that are neither equipped nor passive.
     */
    private void clearUnusableUnlocks()
    {
        // With no ability capability, nothing is pruned and the first-tick setup still goes on.
        IAbilityData props = AbilityCapability.get(this).orElse(null);
        if (props != null)
        {
            // An unlock is kept only when getEquippedOrPassiveAbility finds an equipped or passive
            // instance for its core.
            props.clearUnlockedAbilities(core -> props.getEquippedOrPassiveAbility(core) == null);
        }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag)
    {
        var data = super.m_6518_(world, difficulty, reason, spawnData, dataTag);
        // The texture is picked after the superclass finishes spawn setup, and the superclass's
        // group data is returned unchanged.
        this.chooseTexture();
        return data;
    }

    @Override
    protected boolean m_8028_()
    {
        return true;
    }

    /** Adds a random weighted selection of rokushiki abilities as goals. */
    protected void addRokushiki(int amount)
    {
        // Goals are wrapped in suppliers, so only the entries that are picked get built. The
        // weights add to 27; for example, Soru has a 5/27 share on a single draw.
        var list = new WeightedList<Supplier<Goal>>();
        list.addEntry(() -> new DashAbilityWrapperGoal(this, SoruAbility.INSTANCE.get()), 5);
        list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ShiganAbility.INSTANCE.get()), 5);
        list.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, TekkaiAbility.INSTANCE.get()), 5);
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, RankyakuAbility.INSTANCE.get()), 4);
        list.addEntry(() -> new ReactiveRetreatAbilityWrapperGoal(this, GeppoAbility.INSTANCE.get()), 4);
        list.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, KamieAbility.INSTANCE.get()), 4);

        this.addGoals(list, amount, 3);
    }

    /** Picks {@code amount} goals from a weighted list and registers them at the given priority. */
    protected void addGoals(WeightedList<Supplier<Goal>> list, int amount, int priority)
    {
        // The try sits inside the loop, so one failing supplier is logged while the rest of the
        // picked goals are still registered.
        list.pickN(this.f_19796_, amount).forEach(goalFunc ->
        {
            try
            {
                this.f_21345_.m_25352_(priority, goalFunc.get());
            }
            catch (RuntimeException e)
            {
                // skip this one rather than crash the whole entity's AI
                AkumaModMain.LOGGER.warn("Skipped an ability goal for {}: {}", this.m_6095_().m_20675_(), e.getMessage());
            }
        });
    }

    /**
     * Gives the soldier every ability of the given Devil Fruit that has goal
     * wrappers as AI goals.
     */
    protected void addDevilFruitGoals(AkumaNoMiItem fruit, int priority)
    {
        // A null capability only skips the unlock cleanup below; goals are still added for every
        // ability that has a goal wrapper.
        IAbilityData props = AbilityCapability.get(this).orElse(null);
        for (AbilityCore<?> core : fruit.getAbilities())
        {
            if (!core.hasGoalWrapper())
            {
                continue;
            }

            // drop an unlock record for an ability that is neither equipped nor passive
            if (props != null && props.hasUnlockedAbility(core) && props.getEquippedOrPassiveAbility(core) == null)
            {
                props.removeUnlockedAbility(core);
            }

            try
            {
                // All wrappers of one ability go in at the same priority; a failure skips the
                // whole ability but not the rest of the fruit.
                core.getGoalWrappers(this).forEach(goal -> this.f_21345_.m_25352_(priority, goal));
            }
            catch (RuntimeException e)
            {
                // skip an ability whose goals fail to build rather than aborting the rest of the fruit
                AkumaModMain.LOGGER.warn("Skipped devil fruit ability {} for {}: {}", core.getId(), this.m_6095_().m_20675_(), e.getMessage());
            }
        }
    }

    public boolean canPerformRangedAttack(LivingEntity target)
    {
        // The target is ignored; a bow or gun in the main hand is the only condition.
        return ItemsHelper.isBowOrGun(this.m_21205_());
    }

    @Nullable
    public Projectile getRangedProjectile(LivingEntity target)
    {
        // Above normal difficulty, the entity fires a kairoseki bullet; otherwise it fires a
        // normal bullet. Either way, damage comes from the overridable getBulletDamage.
        NuProjectileEntity projectile = this.isAboveNormalDifficulty() ? new KairosekiBulletProjectile(this.m_9236_(), this) : new NormalBulletProjectile(this.m_9236_(), this);
        projectile.setDamage(this.getBulletDamage());
        return projectile;
    }

    protected float getBulletDamage()
    {
        // Damage is 3.75 at normal difficulty or below and doubles to 7.5 above it.
        return this.isAboveNormalDifficulty() ? 7.5F : 3.75F;
    }
}
