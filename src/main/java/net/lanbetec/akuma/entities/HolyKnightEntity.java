/*
 * Defines a knight mob whose constructor builds stats, goals and a random name on the server, and
 * whose setupCombat adds ability goals and possibly a devil fruit. The tick method runs the hunt
 * and pact checks once per 20 ticks. While no master is set, tickHunt chases the player in
 * huntTarget and removes the knight after that player stays unreachable too long. checkPact reads
 * the covenant world data to set or clear the master, keep the stored name in sync and apply the
 * pact level's marks and modifiers. The fields huntTarget, master and lostTargetTicks are shared
 * by these tick paths, the binding methods and NBT save and load.
 */
package net.lanbetec.akuma.entities;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.CovenantPassiveAbility;
import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaCosmetics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.KamieAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RankyakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RokuoganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.ShiganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.SoruAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.TekkaiAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.ServerOPBossEvent;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.items.IMultiChannelColorItem;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.config.AbilitiesConfig;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.DashDodgeProjectilesGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.DashDodgeTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.GapCloserGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.JumpOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.PersonalSpaceTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.SprintTowardsTargetGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveGuardAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveRetreatAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiBoxItem;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * A randomly named Celestial Dragon knight ("St. X Y"). While unbound it can hunt a
 * marked player; once bound to a master by pact it follows and defends that player
 * and carries the pact level's mark and attribute modifiers.
 */
public class HolyKnightEntity extends AbstractCipherPolEntity {
    /**
     * Applied to every slot that equip fills, including the optional helmet.
     */
    private static final float ARMOR_DROP_CHANCE = 0.05F;
    /** Ticks the hunt target may stay unreachable before the knight is removed. */
    private static final int LOST_TARGET_LIMIT = 6000;
    /**
     * Compared against squared distance in tickHunt, so the effective test is against 256 * 256 =
     * 65536.
     */
    private static final double HUNT_RANGE = 256.0;
    /**
     * Created from m_5446_ at field initialisation, before any name is chosen. setFamilyName and
     * m_6457_ pass it a fresh value so the bar shows the later name.
     */
    private final ServerOPBossEvent bossInfo = new ServerOPBossEvent(this.m_5446_());
    /**
     * Indexed with a random draw bounded by the list size, both in the constructor and in
     * setFamilyName.
     */
    private static final List<String> GIVEN_NAMES = List.of("Garling", "Sommers", "Killingham", "Shamrock", "Gunko",
            "Rimoshifu", "Charlos", "Rosward", "Mjosgard", "Jalmack", "Shalria", "Ethanbaron", "Topman",
            "Marcus", "Aldric", "Cedric", "Lucian", "Valerius", "Octavian", "Seraphine", "Isolde",
            "Percival", "Galahad", "Tristan", "Leopold", "Augustin", "Maximilian", "Evangeline", "Rosalind",
            "Benedikt");

    /**
     * An empty string means not yet chosen: setFamilyName fills givenName only when it is empty,
     * and loading skips empty saved values.
     */
    private String familyName = "";
    private String givenName = "";

    /** The player this knight is hunting while unbound, if any. */
    @Nullable
    private UUID huntTarget;
    /** The player this knight is bound to by pact. */
    @Nullable
    private UUID master;
    /** Ticks the hunt target has been unreachable; reset once it is reachable again. */
    private int lostTargetTicks;

    public HolyKnightEntity(EntityType<? extends HolyKnightEntity> type, Level world) {
        super(type, world, MobsHelper.CELESTIAL_DRAGONS_TEXTURES);

        // Skipped when world is null or its f_46443_ flag is set, in which case the names stay
        // empty and no goals are registered here.
        if (world != null && !world.f_46443_) {
            boolean isHardDifficulty = this.isAboveNormalDifficulty();

            AttributeHelper.updateToughnessAttribute(this);
            // On harder difficulty the GCD value is 20 instead of 40, half of the normal value.
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(isHardDifficulty ? 20 : 40);
            this.m_21051_(ModAttributes.TOUGHNESS.get()).m_22100_(10);
            // Doriki starts at 8000 plus getRandomDorikiBonus(0, 2000). Belly is 500 plus a random
            // draw bounded by 500.
            this.getEntityStats().setDoriki(8000 + this.getRandomDorikiBonus(0, 2000));
            this.getEntityStats().setBelly(500L + this.f_19796_.m_188503_(500));

            HakiCapability.get(this).ifPresent(props -> {
                props.setBusoshokuHakiExp(70 + this.getRandomHakiBonus(0, 20));
                props.setKenbunshokuHakiExp(60 + this.getRandomHakiBonus(0, 20));
            });

            MobsHelper.addBasicNPCGoals(this);

            this.f_21345_.m_25352_(0, new JumpOutOfHoleGoal(this));
            this.f_21345_.m_25352_(0, new GapCloserGoal(this));
            this.f_21345_.m_25352_(0, new DashDodgeProjectilesGoal(this, 200, 2.5F));
            this.f_21345_.m_25352_(0, new DashDodgeTargetGoal(this, 250, 2.5F));
            this.f_21345_.m_25352_(0, new SprintTowardsTargetGoal(this));
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1, true));
            this.f_21345_.m_25352_(4, new HolyKnightFollowMasterGoal(this));
            // Defending the master sits at target priority 0, ahead of PersonalSpaceTargetGoal at
            // 1.
            this.f_21346_.m_25352_(0, new HolyKnightDefendMasterGoal(this));
            this.f_21346_.m_25352_(1, new PersonalSpaceTargetGoal(this));

            MobsHelper.getBasicHakiAbilities(this, 100).forEach(abilityCore -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, abilityCore)));

            MobsHelper.getAdvancedHakiAbilities(this, 100).forEach(abilityCore -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, abilityCore)));
            this.f_21345_.m_25352_(1, new HakiAbilityWrapperGoal(this, KenbunshokuHakiFutureSightAbility.INSTANCE.get()));

            // The given name is drawn before the family name, so the setFamilyName call below
            // finds it non-empty and keeps it instead of drawing a second one.
            this.givenName = GIVEN_NAMES.get(this.f_19796_.m_188503_(GIVEN_NAMES.size()));
            this.setFamilyName(Trait.CELESTIAL_FAMILY_NAMES.get(this.f_19796_.m_188503_(Trait.CELESTIAL_FAMILY_NAMES.size())));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 64D)
                .m_22268_(Attributes.f_22279_, 0.31D)
                .m_22268_(Attributes.f_22281_, 8D)
                .m_22268_(Attributes.f_22276_, 300D)
                .m_22268_(Attributes.f_22284_, 20D)
                .m_22268_(Attributes.f_22285_, 12D);
    }

    /**
     * Armor is equipped on this spawn path, after the parent has finished. A knight created
     * another way has none unless equipArmor is called.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        spawnData = super.m_6518_(world, difficulty, reason, spawnData, dataTag);
        this.equipArmor();
        return spawnData;
    }

    /** Equips the Holy Knight armor and a sword, and by config chance a randomly dyed bubble helmet. */
    public void equipArmor() {
        this.equip(EquipmentSlot.CHEST, new ItemStack(AkumaCosmetics.HOLY_KNIGHT_CHESTPLATE.get()));
        this.equip(EquipmentSlot.LEGS, new ItemStack(AkumaCosmetics.HOLY_KNIGHT_LEGGINGS.get()));
        this.equip(EquipmentSlot.FEET, new ItemStack(AkumaCosmetics.HOLY_KNIGHT_BOOTS.get()));
        this.equip(EquipmentSlot.MAINHAND, this.getRandomSword(MobsHelper.MARINE_CAPTAIN_SWORDS));

        // The draw is bounded by 100 and compared to the config value as a percentage. For
        // example, a config of 25 adds the bubble when the draw is below 25.
        if (this.f_19796_.m_188503_(100) < AkumaServerConfig.getHolyKnightBubbleChance()) {
            ItemStack bubble = ModArmors.CELESTIAL_DRAGON_BUBBLE.get().m_7968_();
            // Channel 0 of the bubble gets a random colour drawn below 0xFFFFFF.
            IMultiChannelColorItem.dyeArmor(bubble, 0, this.f_19796_.m_188503_(0xFFFFFF));
            this.equip(EquipmentSlot.HEAD, bubble);
        }
    }

    private void equip(EquipmentSlot slot, ItemStack stack) {
        this.m_8061_(slot, stack);
        this.m_21409_(slot, ARMOR_DROP_CHANCE);
    }

    @Override
    protected void setupCombat() {
        // An empty fighting style marks the first setup. Later setups keep the saved style, and
        // setupDevilFruit will not roll a new fruit.
        boolean firstSetup = this.getEntityStats().getFightingStyle().isEmpty();
        if (firstSetup) {
            this.getEntityStats().setFightingStyle(ModFightingStyles.SWORDSMAN.get());
        }
        // The immortality goal is added on every setup, unlike the pool-based goals below.
        this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, ImmortalityAbility.INSTANCE.get()));

        // A weighted pool of seven Rokushiki goals: Rokuogan has weight 3 against 5 for the rest,
        // making it the least likely entry. addGoals is given 7 for this pool.
        WeightedList<Supplier<Goal>> rokushiki = new WeightedList<>();
        rokushiki.addEntry(() -> new DashAbilityWrapperGoal(this, SoruAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ShiganAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, TekkaiAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ProjectileAbilityWrapperGoal(this, RankyakuAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ReactiveRetreatAbilityWrapperGoal(this, GeppoAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, KamieAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, RokuoganAbility.INSTANCE.get()), 3);
        this.addGoals(rokushiki, 7, 3);
        WeightedList<Supplier<Goal>> swordsman = new WeightedList<>();
        swordsman.addEntry(() -> new DashAbilityWrapperGoal(this, ShiShishiSonsonAbility.INSTANCE.get()), 4);
        swordsman.addEntry(() -> new JumpAbilityWrapperGoal(this, HiryuKaenAbility.INSTANCE.get()), 4);
        swordsman.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, OTatsumakiAbility.INSTANCE.get()), 3);
        swordsman.addEntry(() -> new ProjectileAbilityWrapperGoal(this, YakkodoriAbility.INSTANCE.get()), 3);
        // The swordsman pool has four entries and is given 2 plus a random draw bounded by 2.
        this.addGoals(swordsman, 2 + this.f_19796_.m_188503_(2), 3);

        this.setupDevilFruit(firstSetup);
    }

    private void setupDevilFruit(boolean firstSetup) {
        // Without the capability, no fruit goals are added and no fruit is rolled.
        var props = DevilFruitCapability.get(this).orElse(null);
        if (props == null)
            return;

        // A fruit already held gets its goals added on every setup, whether or not this is the
        // first.
        if (props.getDevilFruitItem() instanceof AkumaNoMiItem fruit) {
            this.addDevilFruitGoals(fruit, 2);
            return;
        }

        int fruitChance = AbilitiesConfig.OPEN_WORLD_FRUIT_USERS.get();
        // A new fruit is rolled only on the first setup, and only when a draw bounded by 100 falls
        // below fruitChance. A value of 0 or less never rolls.
        if (!firstSetup || fruitChance <= 0 || this.f_19796_.m_188503_(100) >= fruitChance)
            return;

        // Candidates are registered AkumaNoMiItems of the TIER_3_FRUITS tier. Fruits with no
        // ability that has a goal wrapper are never picked.
        int goldenTier = AkumaNoMiBoxItem.TIER_3_FRUITS.getKey();
        var fruits = ForgeRegistries.ITEMS.getValues().stream()
                .filter(AkumaNoMiItem.class::isInstance)
                .map(AkumaNoMiItem.class::cast)
                .filter(fruitItem -> fruitItem.getTier() == goldenTier)
                .filter(fruitItem -> fruitItem.getAbilities().stream().anyMatch(AbilityCore::hasGoalWrapper))
                .toList();

        // If no fruit matches, the knight stays without a fruit even though the chance roll
        // succeeded.
        if (!fruits.isEmpty()) {
            AkumaNoMiItem chosenFruit = fruits.get(this.f_19796_.m_188503_(fruits.size()));
            props.setDevilFruit(chosenFruit);
            this.addDevilFruitGoals(chosenFruit, 2);
        }
    }

    @Override
    public void m_8119_() {
        // The boss bar is updated on every tick, before the parent tick runs.
        this.bossInfo.tick(this);
        super.m_8119_();

        // The hunt and pact checks run on the server once every 20 ticks, which is why tickHunt
        // counts lost time in steps of 20.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0) {
            this.tickHunt();
            this.checkPact();
        }
    }

    /** Chases the hunt target while unbound; removes the knight once it has been unreachable too long. */
    private void tickHunt() {
        // A knight with a master never hunts. bindTo also clears huntTarget.
        if (this.huntTarget == null || this.master != null)
            return;

        // Yields null when there is no server or no ServerPlayer is found for the stored UUID.
        ServerPlayer player = this.m_20194_() != null
                ? this.m_20194_().m_6846_().m_11259_(this.huntTarget)
                : null;
        // Reachable needs a found player with m_6084_ true, in this knight's level, and within
        // HUNT_RANGE by squared distance.
        boolean reachable = player != null && player.m_6084_()
                && player.m_9236_() == this.m_9236_()
                && this.m_20280_(player) < HUNT_RANGE * HUNT_RANGE;

        if (!reachable) {
            // Each failed check adds 20, so 300 failed checks in a row reach 6000 and call
            // m_146870_. A single reachable check resets the count to zero.
            this.lostTargetTicks += 20;
            if (this.lostTargetTicks >= LOST_TARGET_LIMIT) {
                this.m_146870_();
            }
            return;
        }
        this.lostTargetTicks = 0;

        // The player is claimed only when the knight has no target, so a fight it is already in is
        // not interrupted.
        if (this.m_5448_() == null) {
            this.m_6710_(player);
        }
        // 576 is 24 squared: once the hunted target is more than 24 blocks away, navigation is
        // pointed at the player with 1.2.
        if (this.m_5448_() == player && this.m_20280_(player) > 576.0) {
            this.m_21573_().m_5624_(player, 1.2);
        }
    }

    private void checkPact() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel))
            return;

        CovenantsWorldData data = CovenantsWorldData.get(serverLevel.m_7654_());
        // Membership is keyed by this knight's UUID. A null member means the world data holds no
        // pact for it.
        CovenantsWorldData.Member member = data.getMember(this.m_20148_());

        if (member == null && this.master != null) {
            // the pact is gone: drop the master, clear the pact effects and die
            this.master = null;
            this.m_6710_(null);
            this.applyPactLevel(null);
            // The early return skips applyPactLevel below, which was already called with null.
            this.m_6469_(CovenantHelper.brokenPact(this), Float.MAX_VALUE);
            return;
        }

        if (member != null) {
            // The master is read from the world data on each check, so it overrides a master set
            // by bindTo or loaded from NBT.
            this.master = member.master();
            // only update the stored name when it differs
            if (!this.getFullName().equals(data.getName(this.m_20148_()))) {
                data.setName(this.m_20148_(), this.getFullName());
            }
        }

        // Runs on every check, bound or not. With no member it strips all marks and modifiers.
        this.applyPactLevel(member != null ? member.level() : null);
    }

    /** Shows only the given level's mark and applies only its attribute modifiers. */
    private void applyPactLevel(@Nullable CovenantLevel level) {
        // Looping over every level removes a previous level's mark and modifiers when the level
        // changes. For example, going from level A to B hides A's mark, clears A's modifiers and
        // shows B's mark.
        for (CovenantLevel each : CovenantLevel.values()) {
            AkumaVisuals.set(this, each.getMark(), each == level);
            if (each != level) {
                CovenantPassiveAbility.clearModifiers(this, each.getModifiers());
            }
        }

        if (level != null) {
            level.getModifiers().forEach((attribute, modifier) -> {
                AttributeInstance instance = this.m_21051_(attribute);
                // Modifiers already present are skipped, so the check every 20 ticks does not add
                // them again.
                if (instance != null && !instance.m_22109_(modifier)) {
                    instance.m_22125_(modifier);
                }
            });
        }
    }

    public void setHuntTarget(@Nullable ServerPlayer player) {
        // The lost counter is reset so a new target gets the full 6000 allowance. Passing null
        // stops the hunt but leaves the current target in place.
        this.huntTarget = player != null ? player.m_20148_() : null;
        this.lostTargetTicks = 0;
        if (player != null) {
            this.m_6710_(player);
        }
    }

    @Nullable
    public UUID getHuntTarget() {
        return this.huntTarget;
    }

    public void bindTo(UUID master) {
        // The next checkPact overwrites master from the world data. If the world data has no
        // member for this UUID, that check treats the pact as broken and deals the lethal damage.
        this.master = master;
        this.huntTarget = null;
        this.m_6710_(null);
        this.m_21530_();
    }

    @Nullable
    public UUID getMaster() {
        return this.master;
    }

    @Nullable
    public ServerPlayer getMasterPlayer() {
        // Null when unbound, when there is no server, or when no ServerPlayer is found for the
        // UUID.
        return this.master != null && this.m_20194_() != null
                ? this.m_20194_().m_6846_().m_11259_(this.master)
                : null;
    }

    public boolean isBound() {
        return this.master != null;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getGivenName() {
        return this.givenName;
    }

    public String getFullName() {
        // With a family name F and given name Garling, this builds "St. F Garling".
        return "St. " + this.familyName + " " + this.givenName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
        // Fills a missing given name so the translated name never gets an empty one. Loading
        // restores givenName before calling this, so the saved name is kept.
        if (this.givenName.isEmpty()) {
            this.givenName = GIVEN_NAMES.get(this.f_19796_.m_188503_(GIVEN_NAMES.size()));
        }

        // The translation receives the family name, then the given name. The bar is then refreshed
        // to match.
        this.m_6593_(Component.m_237110_("entity.akuma.holy_knight.named", familyName, this.givenName));
        this.bossInfo.m_6456_(this.m_5446_());
    }

    public void copyTexture(@Nullable ResourceLocation texture) {
        if (texture != null) {
            this.setTexture(texture);
        }
    }

    /**
     * Returns false for any distance.
     */
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128359_("familyName", this.familyName);
        nbt.m_128359_("givenName", this.givenName);

        if (this.huntTarget != null) {
            nbt.m_128362_("huntTarget", this.huntTarget);
        }
        if (this.master != null) {
            nbt.m_128362_("pactMaster", this.master);
        }
        // lostTargetTicks is saved so the unreachable allowance carries on after a reload instead
        // of restarting.
        nbt.m_128405_("lostTargetTicks", this.lostTargetTicks);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);

        // Empty saved names are ignored, so the names the constructor drew remain.
        if (!nbt.m_128461_("givenName").isEmpty()) {
            this.givenName = nbt.m_128461_("givenName");
        }
        if (!nbt.m_128461_("familyName").isEmpty()) {
            this.setFamilyName(nbt.m_128461_("familyName"));
        }

        // Absent keys load as null, matching save, which writes these UUIDs only when they are
        // set.
        this.huntTarget = nbt.m_128403_("huntTarget") ? nbt.m_128342_("huntTarget") : null;
        this.master = nbt.m_128403_("pactMaster") ? nbt.m_128342_("pactMaster") : null;
        this.lostTargetTicks = nbt.m_128451_("lostTargetTicks");
    }

    @Override
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        // The name is refreshed before the player is passed to the bar, so a name set after
        // creation is shown.
        this.bossInfo.m_6456_(this.m_5446_());
        this.bossInfo.m_6543_(pPlayer);
    }

    @Override
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossInfo.m_6539_(pPlayer);
    }

    /** Whether the entity is the master, a demon of the master, or another member bound to the same master. */
    public boolean isPactAlly(LivingEntity entity) {
        // Always false while unbound or outside a ServerLevel, so an unbound knight treats nobody
        // as an ally.
        if (this.master == null || !(this.m_9236_() instanceof ServerLevel serverLevel))
            return false;

        if (entity.m_20148_().equals(this.master))
            return true;
        // A demon counts as an ally only when DemonHelper reports the same master UUID.
        if (DemonHelper.isDemon(entity) && this.master.equals(DemonHelper.getMaster(entity)))
            return true;

        CovenantsWorldData.Member member = CovenantsWorldData.get(serverLevel.m_7654_()).getMember(entity.m_20148_());
        // Any other covenant member with the same master counts too, for example another entity
        // bound to the same player.
        return member != null && member.master().equals(this.master);
    }
}
