/*
 * Defines a Cipher Pol agent that swaps between a ranged Sniper setup and a close-range Brawler
 * setup by distance to its target. On the server only, the constructor rolls doriki, belly and
 * haki experience, scales follow range by difficulty and fills the melee phase. setupCombat fills
 * the range phase with weighted Sniper abilities and picks the starting phase. StyleSwitchGoal
 * then calls onStyleSwitched, which changes the active phase through the shared NPCPhaseManager
 * that m_8024_ ticks after the superclass.
 */
package net.lanbetec.akuma.entities;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KemuriBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TokuyoAburaBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.entities.ai.NPCPhase;
import xyz.pixelatedw.mineminenomi.api.entities.ai.NPCPhaseManager;
import xyz.pixelatedw.mineminenomi.api.entities.ai.SimplePhase;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.GoalHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ClimbOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedRangedAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.StyleSwitchGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

public class CipherPolSniperEntity extends AbstractCipherPolEntity {

    /**
     * Distance in blocks at which onStyleSwitched flips between Sniper and Brawler, used as the
     * threshold in both directions.
     */
    private static final double SWITCH_RANGE = 5;

    private final NPCPhaseManager phaseManager = new NPCPhaseManager(this);

    /**
     * Both phases are created only on server instances; on the client side they stay null because
     * the constructor skips setup.
     */
    private NPCPhase<CipherPolSniperEntity> meleePhase;
    private NPCPhase<CipherPolSniperEntity> rangePhase;

    public CipherPolSniperEntity(EntityType<? extends CipherPolSniperEntity> type, Level world) {
        super(type, world, AGENT_TEXTURES);

        if (world != null && !world.f_46443_) {
            this.meleePhase = new SimplePhase<>("Melee Phase", this);
            this.rangePhase = new SimplePhase<>("Range Phase", this);

            this.getEntityStats().setDoriki(3750 + this.getRandomDorikiBonus(0, 1875));
            // Belly is 19 plus m_188503_(38), which spans 19 to 56 when that roll runs from 0 to
            // 37.
            this.getEntityStats().setBelly(19L + this.f_19796_.m_188503_(38));
            HakiCapability.get(this).ifPresent((props) -> {
                props.setBusoshokuHakiExp(31.0F + (float)this.getRandomHakiBonus(0, 12));
                props.setKenbunshokuHakiExp(44.0F + (float)this.getRandomHakiBonus(0, 12));
            });
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(50);
            float followMod;
            // Lower difficulty divides the follow range by more: starting from the 62.5 set in
            // createAttributes, this gives 31.25 on Peaceful or Easy, 50 on Normal and 62.5 on
            // Hard or any other value.
            switch (this.m_9236_().m_46791_()) {
                case PEACEFUL, EASY:
                    followMod = 2.0F;
                    break;
                case NORMAL:
                    followMod = 1.25F;
                    break;
                case HARD:
                default:
                    followMod = 1.0F;
            }

            AttributeInstance follow = this.m_21051_(Attributes.f_22277_);
            follow.m_22100_(follow.m_22115_() / (double)followMod);

            MobsHelper.addBasicNPCGoals(this);
            MobsHelper.getBasicHakiAbilities(this, 30).forEach(core -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core)));

            this.f_21345_.m_25352_(0, new ClimbOutOfHoleGoal(this));

            // The melee phase receives only this attack goal here.
            this.meleePhase.addGoal(1, new ImprovedMeleeAttackGoal(this, 1.0, true));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 62.5)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22276_, 50.0)
                .m_22268_(Attributes.f_22284_, 4.0);
    }

    @Override
    protected void setupCombat() {
        // The Sniper style and the SENRIKU main-hand weapon are given only when no style is set,
        // so an entity that already has a style keeps it and its equipment.
        if (this.getEntityStats().getFightingStyle().isEmpty()) {
            this.getEntityStats().setFightingStyle(ModFightingStyles.SNIPER.get());
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModWeapons.SENRIKU.get()));
        }
        this.f_21345_.m_25352_(0, new StyleSwitchGoal(this, this::onStyleSwitched));
        this.rangePhase.addGoal(1, new ImprovedRangedAttackGoal(this, 1.0, 60, 60.0F));
        WeightedList<Supplier<Goal>> list = new WeightedList<>();
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, KaenBoshiAbility.INSTANCE.get()), 6);
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, TokuyoAburaBoshiAbility.INSTANCE.get()), 4);
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, KemuriBoshiAbility.INSTANCE.get()), 4);
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, TetsuBoshiAbility.INSTANCE.get()), 3);
        list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, SakuretsuSabotenBoshiAbility.INSTANCE.get()), 2);
        // Two of the five weighted Sniper abilities are drawn, or three when
        // isAboveNormalDifficulty holds, all at priority 2 in the range phase behind the ranged
        // attack at 1.
        list.pickN(this.f_19796_, this.isAboveNormalDifficulty() ? 3 : 2).forEach(goal -> this.rangePhase.addGoal(2, goal.get()));
        this.addRokushiki(2);
        // The entity starts in the range phase with the Sniper style, otherwise in the melee phase.
        boolean sniper = this.getEntityStats().getFightingStyle().filter(style -> style.equals(ModFightingStyles.SNIPER.get())).isPresent();
        this.phaseManager.setPhase(sniper ? this.rangePhase : this.meleePhase);
    }

    private FightingStyle onStyleSwitched(Mob entity, LivingEntity target, FightingStyle currentStyle) {
        // Example: as Sniper with the target 3 blocks away it enters the melee phase and reports
        // Brawler. As any other style with the target 8 blocks away it returns to the range phase
        // and reports Sniper. Otherwise style and phase stay unchanged.
        if (currentStyle.equals(ModFightingStyles.SNIPER.get())) {
            if (GoalHelper.isWithinDistance(entity, target, SWITCH_RANGE)) {
                this.phaseManager.setPhase(this.meleePhase);
                return ModFightingStyles.BRAWLER.get();
            }
        } else if (GoalHelper.isOutsideDistance(entity, target, SWITCH_RANGE)) {
            this.phaseManager.setPhase(this.rangePhase);
            return ModFightingStyles.SNIPER.get();
        }

        return currentStyle;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        // The phase manager is advanced here after the superclass update, and this is the only
        // place in this class that ticks it.
        this.phaseManager.tick();
    }

    @Override
    protected float getBulletDamage() {
        // Bullet damage doubles from 5 to 10 when isAboveNormalDifficulty is true.
        return this.isAboveNormalDifficulty() ? 10.0F : 5.0F;
    }
}
