/*
 * Creates a high-tier Cipher Pol mob that fights only as a brawler or a black-leg user. The
 * constructor does its setup only when world is non-null and its f_46443_ flag is false. It rolls
 * doriki, belly and haki, sets toughness and GCD, scales the follow range by difficulty, and
 * registers haki, movement and melee goals. setupCombat then settles the fighting style and adds a
 * passive goal, weighted ability goals and rokushiki. createAttributes supplies the base attribute
 * values that the constructor later reads.
 */
package net.lanbetec.akuma.entities;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.AntiMannerKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ConcasseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.PartyTableKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.GenkotsuMeteorAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.JishinHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SpinningBrawlAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SuplexAbility;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.JumpOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.SprintTowardsTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.GrabAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.RepeaterAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;

public class CipherPol0AgentEntity extends AbstractCipherPolEntity
{
    public CipherPol0AgentEntity(EntityType<? extends CipherPol0AgentEntity> type, Level world)
    {
        super(type, world, CP0_TEXTURES);

        if (world != null && !world.f_46443_)
        {

            // Doriki is 4600 plus whatever getRandomDorikiBonus returns for the bounds 0 and 2300,
            // so the 4600 floor holds whenever that bonus is non-negative.
            this.getEntityStats().setDoriki(4600.0 + this.getRandomDorikiBonus(0, 2300));
            this.getEntityStats().setBelly(58L + this.f_19796_.m_188503_(23));

            // Because ifPresent is used, an entity without the haki capability keeps its default
            // exp. Both haki types start at 63, and each gets its own separately rolled bonus.
            HakiCapability.get(this).ifPresent(props -> {
                props.setBusoshokuHakiExp(63.0F + this.getRandomHakiBonus(0, 12));
                props.setKenbunshokuHakiExp(63.0F + this.getRandomHakiBonus(0, 12));
            });

            // Toughness and GCD are set on the instance here rather than in createAttributes. A
            // GCD of 35 is lower than the 50 the regular agent gets.
            this.m_21051_(ModAttributes.TOUGHNESS.get()).m_22100_(7.0);
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(35);

            // Lower difficulties shrink the follow range
            float difficultyMod = switch (this.m_9236_().m_46791_()) {
                case PEACEFUL, EASY -> 2;
                case NORMAL -> 1.25f;
                default -> 1;
            };

            // The integer arm 2 widens to float. From the 57.5 that createAttributes registers for
            // this attribute, PEACEFUL or EASY leaves 28.75 and NORMAL leaves 46. Any other
            // difficulty divides by 1 and keeps 57.5.
            AttributeInstance follow = this.m_21051_(Attributes.f_22277_);
            follow.m_22100_(follow.m_22115_() / difficultyMod);

            MobsHelper.addBasicNPCGoals(this);

            // Each core returned for the argument 60 becomes its own HakiAbilityWrapperGoal, added
            // with 0 as first argument, the same value the jump and sprint goals below use.
            MobsHelper.getBasicHakiAbilities(this, 60).forEach(core -> {
                this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core));
            });

            // Above normal difficulty, a second batch is added from getAdvancedHakiAbilities with
            // 15. On lower difficulties only the basic set exists.
            if (this.isAboveNormalDifficulty())
            {
                MobsHelper.getAdvancedHakiAbilities(this, 15).forEach(core -> {
                    this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core));
                });
            }

            this.f_21345_.m_25352_(0, new JumpOutOfHoleGoal(this));
            this.f_21345_.m_25352_(0, new SprintTowardsTargetGoal(this));
            // The melee goal is the only one added with 1 in this constructor. Its 1.0 is below
            // the 1.15 the regular agent passes.
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1.0, true));
        }
    }

    /**
     * Builds on OPEntity.createAttributes and overrides five attributes. The 57.5 for f_22277_ is
     * the value the constructor's difficulty division starts from.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return OPEntity.createAttributes()
                       .m_22268_(Attributes.f_22277_, 57.5)
                       .m_22268_(Attributes.f_22279_, 0.32)
                       .m_22268_(Attributes.f_22281_, 7.0)
                       .m_22268_(Attributes.f_22276_, 138.0)
                       .m_22268_(Attributes.f_22284_, 14);
    }



    @Override
    protected void setupCombat()
    {
        // A missing style becomes null via orElse. Null fails both comparisons below and triggers
        // a fresh pick.
        FightingStyle style = this.getEntityStats().getFightingStyle().orElse(null);

        // Styles are compared by reference to the registry values. Any stored style other than
        // these two, including another Cipher Pol style, is replaced by a coin choice between them
        // and saved. From here on, style is always BRAWLER or BLACK_LEG.
        if (style != ModFightingStyles.BRAWLER.get() && style != ModFightingStyles.BLACK_LEG.get())
        {
            style = this.f_19796_.m_188499_() ? ModFightingStyles.BRAWLER.get() : ModFightingStyles.BLACK_LEG.get();
            this.getEntityStats().setFightingStyle(style);
        }

        WeightedList<Supplier<Goal>> list = new WeightedList<Supplier<Goal>>();

        if (style == ModFightingStyles.BRAWLER.get())
        {
            // The passive bonus goal sits outside the weighted list, so every brawler gets it no
            // matter which abilities are drawn.
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BrawlerPassiveBonusesAbility.INSTANCE.get()));

            // Brawler weights sum to 25. GenkotsuMeteor and ChargedPunch each hold 5/25 = 20%, and
            // each grab move holds 2/25 = 8%.
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, GenkotsuMeteorAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ChargedPunchAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, HakaiHoAbility.INSTANCE.get()), 4);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, JishinHoAbility.INSTANCE.get()), 4);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PunchRushAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new GrabAbilityWrapperGoal(this, SpinningBrawlAbility.INSTANCE.get()), 2);
            list.addEntry(() -> new GrabAbilityWrapperGoal(this, SuplexAbility.INSTANCE.get()), 2);
        }
        else
        {
            // This branch is reached only for BLACK_LEG because of the normalization above. The
            // four kicks share equal weight, 3 of 12 or 25% each.
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BlackLegPassiveBonusesAbility.INSTANCE.get()));

            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PartyTableKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, AntiMannerKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new JumpAbilityWrapperGoal(this, ConcasseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new RepeaterAbilityWrapperGoal(this, ExtraHachisAbility.INSTANCE.get()), 3);
        }
        // The same list feeds addGoals for either style. The second argument is 3 plus the result
        // of m_188503_(2), and the third is a fixed 3.
        this.addGoals(list, 3 + this.f_19796_.m_188503_(2), 3);
        // Rokushiki gets 4 plus the result of m_188503_(3), a higher base than the regular agent's
        // fixed 2.
        this.addRokushiki(4 + this.f_19796_.m_188503_(3));
    }

}
