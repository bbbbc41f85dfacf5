/*
 * Configures a boss-like mob. When the world is on the server side, the constructor sets stats and
 * a fixed set of movement, melee, targeting and haki goals. m_6518_ adds a random hat. setupCombat
 * stores a brawler or black-leg style and adds its weighted moves, rokushiki and devil fruit
 * goals. Each instance holds a ServerOPBossEvent: m_8119_ ticks it before the parent tick, and the
 * two player hooks pass players to it after refreshing its name.
 */
package net.lanbetec.akuma.entities;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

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
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.ServerOPBossEvent;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.items.IMultiChannelColorItem;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.DashDodgeProjectilesGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.DashDodgeTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.GapCloserGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.JumpOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.PersonalSpaceTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.SprintTowardsTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.GrabAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.RepeaterAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class NotoriousCipherPol0AgentEntity extends AbstractCipherPolEntity {
    /**
     * Full RGB white, applied to one dye channel of two of the hats in randomHat.
     */
    private static final int WHITE = 0xFFFFFF;
    /**
     * This is built during field initialisation, using the name m_5446_ returns at that moment, so
     * m_6457_ pushes the current name again.
     */
    private final ServerOPBossEvent bossInfo = new ServerOPBossEvent(this.m_5446_());

    public NotoriousCipherPol0AgentEntity(EntityType<? extends NotoriousCipherPol0AgentEntity> type, Level world) {
        super(type, world, CP0_TEXTURES);

        // All stat and goal setup runs only when world is non-null and f_46443_ is false.
        if (world != null && !world.f_46443_) {
            boolean isHardDifficulty = this.isAboveNormalDifficulty();

            AttributeHelper.updateToughnessAttribute(this);
            // When isAboveNormalDifficulty is true, GCD gets the lower value, 20 instead of 40.
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(isHardDifficulty ? 20D : 40D);
            this.m_21051_(ModAttributes.TOUGHNESS.get()).m_22100_(8D);
            // Belly is 150 plus a draw from m_188503_(100). A draw of 37 gives 187.
            this.getEntityStats().setBelly((long) (150 + this.f_19796_.m_188503_(100)));

            MobsHelper.addBasicNPCGoals(this);
            this.f_21345_.m_25352_(0, new JumpOutOfHoleGoal(this));
            this.f_21345_.m_25352_(0, new GapCloserGoal(this));
            this.f_21345_.m_25352_(0, new DashDodgeProjectilesGoal(this, 200.0F, 2.5F));
            this.f_21345_.m_25352_(0, new DashDodgeTargetGoal(this, 250.0F, 2.5F));
            this.f_21345_.m_25352_(0, new SprintTowardsTargetGoal(this));
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1.0D, true));

            // This goal goes on f_21346_, a different selector from the f_21345_ that holds every
            // other goal added in this constructor.
            this.f_21346_.m_25352_(1, new PersonalSpaceTargetGoal(this));

            // Both haki lookups are passed 100, and each returned core becomes its own priority-0
            // wrapper goal. Future sight is added separately at priority 1.
            MobsHelper.getBasicHakiAbilities(this, 100).forEach(core -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core)));
            MobsHelper.getAdvancedHakiAbilities(this, 100).forEach(core -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core)));
            this.f_21345_.m_25352_(1, new HakiAbilityWrapperGoal(this, KenbunshokuHakiFutureSightAbility.INSTANCE.get()));
        }
    }

    /**
     * Overrides six attributes on OPEntity's builder. GCD and toughness are not set here; the
     * constructor sets them on each instance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 60D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 6D)
                .m_22268_(Attributes.f_22276_, 250D)
                .m_22268_(Attributes.f_22284_, 20D)
                .m_22268_(Attributes.f_22285_, 10D);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The parent's result is kept and returned unchanged, and the head slot is set after it.
        spawnData = super.m_6518_(world, difficulty, reason, spawnData, dataTag);

        this.m_8061_(EquipmentSlot.HEAD, this.randomHat());
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);

        return spawnData;
    }

    /**
     * Picks one of four hat suppliers by an index from m_188503_(4). The Mihawk hat is dyed on
     * channel 1 and the tricorne on channel 0, while both masks stay undyed.
     */
    private ItemStack randomHat() {
        List<Supplier<Item>> hats = List.of(
                ModArmors.BASTILLE_MASK,
                ModArmors.WHOS_WHO_MASK,
                ModArmors.MIHAWK_HAT,
                ModArmors.TRICORNE);
        Item hat = hats.get(this.f_19796_.m_188503_(hats.size())).get();
        ItemStack stack = new ItemStack(hat);
        if (hat == ModArmors.MIHAWK_HAT.get()) {
            IMultiChannelColorItem.dyeArmor(stack, 1, WHITE);
        } else if (hat == ModArmors.TRICORNE.get()) {
            IMultiChannelColorItem.dyeArmor(stack, 0, WHITE);
        }
        return stack;
    }

    @Override
    protected void setupCombat() {
        // This must be read before the style is filled in below, because it records whether any
        // style existed before this call. setupDevilFruit rolls a new fruit only in that case.
        boolean firstSetup = this.getEntityStats().getFightingStyle().isEmpty();
        FightingStyle style = this.getEntityStats().getFightingStyle().orElse(null);
        // Any stored style other than BRAWLER or BLACK_LEG, including none, is replaced by a coin
        // flip between the two. The result is saved, so later calls keep the same kit.
        if (style != ModFightingStyles.BRAWLER.get() && style != ModFightingStyles.BLACK_LEG.get()) {
            style = this.f_19796_.m_188499_() ? ModFightingStyles.BRAWLER.get() : ModFightingStyles.BLACK_LEG.get();
            this.getEntityStats().setFightingStyle(style);
        }

        // The entries are Suppliers, so building the list creates no goals; a wrapper goal is
        // built only when a lambda is invoked.
        WeightedList<Supplier<Goal>> list = new WeightedList<>();
        if (style == ModFightingStyles.BRAWLER.get()) {
            // The passive bonus goal is added directly, outside the weighted list.
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BrawlerPassiveBonusesAbility.INSTANCE.get()));

            // The brawler weights sum to 25. The meteor projectile and the charged punch have 5
            // each, and the two grab moves have 2 each.
            list.addEntry(() -> new ProjectileAbilityWrapperGoal(this, GenkotsuMeteorAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ChargedPunchAbility.INSTANCE.get()), 5);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, HakaiHoAbility.INSTANCE.get()), 4);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, JishinHoAbility.INSTANCE.get()), 4);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PunchRushAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new GrabAbilityWrapperGoal(this, SpinningBrawlAbility.INSTANCE.get()), 2);
            list.addEntry(() -> new GrabAbilityWrapperGoal(this, SuplexAbility.INSTANCE.get()), 2);
        } else {
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BlackLegPassiveBonusesAbility.INSTANCE.get()));

            // All four black-leg moves share weight 3, for a total of 12.
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PartyTableKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, AntiMannerKickCourseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new JumpAbilityWrapperGoal(this, ConcasseAbility.INSTANCE.get()), 3);
            list.addEntry(() -> new RepeaterAbilityWrapperGoal(this, ExtraHachisAbility.INSTANCE.get()), 3);
        }
        // The count argument is 4 plus m_188503_(2), so it is 5 when the draw is 1. Rokushiki gets
        // 4 plus m_188503_(3).
        this.addGoals(list, 4 + this.f_19796_.m_188503_(2), 3);
        this.addRokushiki(4 + this.f_19796_.m_188503_(3));

        this.setupDevilFruit(firstSetup);
    }

    private void setupDevilFruit(boolean firstSetup) {
        IDevilFruit fruitProps = DevilFruitCapability.get(this).orElse(null);
        // Without the devil fruit capability, no fruit goals are added.
        if (fruitProps == null)
            return;

        // A fruit that is already held gets its goals whatever firstSetup is. Otherwise a fruit is
        // rolled only on the first setup, and only when the m_188503_(100) draw is below the
        // configured chance.
        if (fruitProps.getDevilFruitItem() instanceof AkumaNoMiItem fruit) {
            this.addDevilFruitGoals(fruit, 2);
        } else if (firstSetup && this.f_19796_.m_188503_(100) < AkumaServerConfig.getNotoriousCipherPol0FruitChance()) {
            // Only registered AkumaNoMiItems with at least one ability whose core has a goal
            // wrapper are candidates. Fruits without one are never picked.
            List<AkumaNoMiItem> fruits = ForgeRegistries.ITEMS.getValues().stream()
                    .filter(AkumaNoMiItem.class::isInstance)
                    .map(AkumaNoMiItem.class::cast)
                    .filter(f -> f.getAbilities().stream().anyMatch(AbilityCore::hasGoalWrapper))
                    .toList();
            // If no registered fruit qualifies, nothing is stored or added.
            if (!fruits.isEmpty()) {
                AkumaNoMiItem fruit = fruits.get(this.f_19796_.m_188503_(fruits.size()));
                // The fruit is stored in the capability before its goals are added, using the same
                // argument 2 as the held-fruit branch.
                fruitProps.setDevilFruit(fruit);
                this.addDevilFruitGoals(fruit, 2);
            }
        }
    }

    @Override
    public void m_8119_() {
        this.bossInfo.tick(this);
        super.m_8119_();
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);

        // The name is refreshed first, so the player receives the current m_5446_ value and not
        // the one captured when bossInfo was built.
        this.bossInfo.m_6456_(this.m_5446_());
        this.bossInfo.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);

        // Mirrors m_6457_: the player is passed to bossInfo.m_6539_ after the parent call.
        this.bossInfo.m_6539_(player);
    }
}
