/*
 * Creates the regular Cipher Pol agent, a weaker tier than CP0 that may fight with any of four
 * styles. When world is non-null and its f_46443_ flag is false, the constructor rolls low doriki,
 * belly and haki, sets GCD, shrinks the follow range on lower difficulties, and registers haki and
 * melee goals. setupCombat keeps a stored style from the four or draws a new one. Only a fresh
 * draw also calls equipFor to arm the agent, while setupStyle runs on both paths to add weighted
 * ability goals. Rokushiki is added last.
 */
package net.lanbetec.akuma.entities;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.abilities.SlamAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.AntiMannerKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ConcasseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.PartyTableKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TokuyoAburaBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedRangedAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.RepeaterAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

public class CipherPolAgentEntity extends AbstractCipherPolEntity
{
    public CipherPolAgentEntity(EntityType<? extends CipherPolAgentEntity> type, Level world)
    {
        super(type, world, AGENT_TEXTURES);

        if (world != null && !world.f_46443_)
        {
            // Doriki is 625 plus getRandomDorikiBonus(0, 1875), far below CP0's 4600 base.
            this.getEntityStats().setDoriki(625.0 + this.getRandomDorikiBonus(0, 1875));
            this.getEntityStats().setBelly(6L + this.f_19796_.m_188503_(7));

            // Unlike CP0 there is no fixed 63 base, so each haki type's exp is only its own random
            // bonus.
            HakiCapability.get(this).ifPresent(props -> {
                props.setBusoshokuHakiExp(this.getRandomHakiBonus(0, 12));
                props.setKenbunshokuHakiExp(this.getRandomHakiBonus(0, 12));
            });

            // Only GCD is set here; toughness is left untouched, unlike in CP0.
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(50);

            // Lower difficulties shrink the follow range
            float difficultyMod = switch (this.m_9236_().m_46791_()) {
                case PEACEFUL, EASY -> 2;
                case NORMAL -> 1.25f;
                default -> 1;
            };

            // This is the same scaling as CP0. From this class's 37.5, PEACEFUL or EASY gives
            // 18.75 and NORMAL gives 30, while other difficulties keep 37.5.
            AttributeInstance follow = this.m_21051_(Attributes.f_22277_);
            follow.m_22100_(follow.m_22115_() / difficultyMod);

            MobsHelper.addBasicNPCGoals(this);

            // The argument to getBasicHakiAbilities doubles from 10 to 20 above normal difficulty.
            // This agent gets no advanced haki batch, no jump-out goal and no sprint goal.
            MobsHelper.getBasicHakiAbilities(this, this.isAboveNormalDifficulty() ? 20 : 10).forEach(core -> {
                this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core));
            });

            // This goal is added for every style. A sniper later also gets a ranged goal with the
            // same first argument, 1.
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1.15, true));
        }
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // These values are well below CP0's, for example 25 against 138 for f_22276_. The 37.5 is
        // the follow-range base that the constructor divides.
        return OPEntity.createAttributes()
                       .m_22268_(Attributes.f_22277_, 37.5)
                       .m_22268_(Attributes.f_22279_, 0.3)
                       .m_22268_(Attributes.f_22281_, 2.5)
                       .m_22268_(Attributes.f_22276_, 25)
                       .m_22268_(Attributes.f_22284_, 2);
    }



    /**
     * Only swordsman and sniper get a main-hand item: a sword from getRandomSword over
     * MobsHelper.MARINE_SWORDS, or a new flintlock stack. Brawler and black leg leave the slot as
     * it is.
     */
    private void equipFor(FightingStyle style)
    {
        if (style == ModFightingStyles.SWORDSMAN.get())
            this.m_8061_(EquipmentSlot.MAINHAND, this.getRandomSword(MobsHelper.MARINE_SWORDS));
        else if (style == ModFightingStyles.SNIPER.get())
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModWeapons.FLINTLOCK.get()));
    }

    /**
     * Builds one weighted list for the given style and hands it to addGoals. Each entry is a
     * Supplier, so a goal object is made only when its get is called.
     */
    private void setupStyle(FightingStyle style)
    {
        WeightedList<Supplier<Goal>> list = new WeightedList<Supplier<Goal>>();

        if (style == ModFightingStyles.SWORDSMAN.get())
        {
            // Swordsman weights total 7. The two close moves hold 3 each, and Yakkodori holds 1/7,
            // about 14%.
            list.addEntry(() -> new JumpAbilityWrapperGoal(this, HiryuKaenAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new DashAbilityWrapperGoal(this, ShiShishiSonsonAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, YakkodoriAbility.INSTANCE.get()), 1);
        }
        else if (style == ModFightingStyles.SNIPER.get())
        {
            // Sniper is the only style that adds a goal directly, outside the list: an
            // ImprovedRangedAttackGoal with arguments 1.0, 40 and 15f.
            this.f_21345_.m_25352_(1, new ImprovedRangedAttackGoal(this, 1.0, 40, 15f));

            // Sniper weights total 10. KaenBoshi holds half, TokuyoAburaBoshi 30%, and the last
            // two 10% each.
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, KaenBoshiAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, TokuyoAburaBoshiAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, TetsuBoshiAbility.INSTANCE.get()), 1);
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, SakuretsuSabotenBoshiAbility.INSTANCE.get()), 1);
        }
        else if (style == ModFightingStyles.BLACK_LEG.get())
        {
            // Black leg weights total 11. ExtraHachis has 2/11, about 18%, less than the 25% CP0
            // gives it.
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PartyTableKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, AntiMannerKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new JumpAbilityWrapperGoal(this, ConcasseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new RepeaterAbilityWrapperGoal(this, ExtraHachisAbility.INSTANCE.get()), 2);
        }
        else
        {
            // This branch catches every style not matched above, which from setupCombat means
            // BRAWLER. Weights total 12: ChargedPunch holds 5/12 and HakaiHo 1/12.
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ChargedPunchAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PunchRushAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new JumpAbilityWrapperGoal(this, SlamAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, HakaiHoAbility.INSTANCE.get()), 1);
        }
        // Above normal difficulty the second argument is 2, otherwise 1. The third stays 2 for
        // every style.
        this.addGoals(list, this.isAboveNormalDifficulty() ? 2 : 1, 2);
    }

    @Override
    protected void setupCombat()
    {
        // List.of gives a fixed four-entry list of suppliers. Each one is resolved with get only
        // when it is compared or picked.
        List<Supplier<FightingStyle>> styles = List.of(
            ModFightingStyles.BRAWLER,
            ModFightingStyles.BLACK_LEG,
            ModFightingStyles.SWORDSMAN,
            ModFightingStyles.SNIPER
        );

        FightingStyle style = this.getEntityStats().getFightingStyle().orElse(null);

        // noneMatch is true when the stored style is absent (null) or is any style outside the
        // four, compared by reference. In either case a new style is drawn.
        if (styles.stream().noneMatch(s -> s.get() == style))
        {
            // The bound passed is styles.size(), which is 4, and the result is used directly as
            // the list index.
            FightingStyle picked = styles.get(this.f_19796_.m_188503_(styles.size())).get();
            this.getEntityStats().setFightingStyle(picked);

            // equipFor runs only on this fresh-pick path. The else branch rebuilds goals for a
            // kept style but leaves equipment alone.
            this.equipFor(picked);
            this.setupStyle(picked);
        }
        else
        {
            this.setupStyle(style);
        }
        // Every agent gets addRokushiki(2), regardless of style or difficulty.
        this.addRokushiki(2);
    }
}
