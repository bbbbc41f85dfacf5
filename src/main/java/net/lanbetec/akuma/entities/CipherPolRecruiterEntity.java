/*
 * Defines a World Government NPC that either lists quests and opens a recruiter screen for
 * qualifying players, or fights with a random Brawler or Black Leg kit plus Rokushiki abilities.
 * The constructor sets faction, race, hat and walking goals on the server, and the first
 * server-side m_8119_ runs setupCombat once to add ability goals. The same entity can instead be
 * bound to one player as a War Lord mastery offer. setOfferTarget binds it, and m_6071_ shows the
 * offer screen only to that player while isOfferPending holds. resolveOffer starts a 40-tick
 * countdown, and tickOffer discards the entity on expiry, age or distance; only the offer target
 * and age go through NBT.
 */
package net.lanbetec.akuma.entities;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SOpenRecruiterScreenPacket;
import net.lanbetec.akuma.quests.AkumaQuests;
import net.lanbetec.akuma.recruiter.RecruiterLogic;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.KamieAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RankyakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.ShiganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.SoruAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.TekkaiAbility;
import xyz.pixelatedw.mineminenomi.api.entities.ITrainer;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.items.IMultiChannelColorItem;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.GapCloserGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.RandomWalkingAroundHomeGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.GrabAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveGuardAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveRetreatAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.RepeaterAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

public class CipherPolRecruiterEntity extends OPEntity implements ITrainer {

    /**
     * Set on the first server-side m_8119_ so setupCombat runs once per instance; it is not saved,
     * so a reloaded entity builds its combat goals again from whatever fighting style its stats
     * hold at that time.
     */
    private boolean combatReady;

    // --- War Lord mastery offer ---
    /** Ticks a War Lord offer lingers before despawning if the player ignores it. */
    private static final int OFFER_LIFETIME = 6000;
    /** Despawns the offer if the player wanders farther than this many blocks. */
    private static final double OFFER_RANGE = 64.0D;

    /** Player this entity has offered War Lord mastery to, or {@code null} for a normal
     *  recruiter. Non-null flags the special offer interaction. */
    @Nullable
    private UUID offerTarget;
    /** Ticks since the offer was extended. */
    private int offerAge;

    @Override
    public List<QuestId<?>> getAvailableQuests(Player player) {
        // Quests are offered only to players RecruiterLogic.canTakeQuests accepts; everyone else
        // gets the shared EMPTY list, so the recruiter shows no quests rather than a filtered
        // subset.
        return RecruiterLogic.canTakeQuests(player) ? AkumaQuests.getRecruiterQuests() : EMPTY;
    }
    
    // Countdown until despawn once the offer has been resolved; -1 while inactive.
    private int despawnTimer = -1;

    public CipherPolRecruiterEntity(EntityType<? extends CipherPolRecruiterEntity> type, Level world) {
        super(type, world);
        // All setup below runs only when the world is non-null and f_46443_ is false, so client
        // copies carry none of these stats, goals or equipment.
        if (world != null && !world.f_46443_) {
            this.getEntityStats().setFaction(ModFactions.WORLD_GOVERNMENT.get());
            this.getEntityStats().setRace(ModRaces.HUMAN.get());

            this.m_21530_();
            ItemStack hat = new ItemStack(ModArmors.TRICORNE.get());
            IMultiChannelColorItem.dyeArmor(hat, 0, 16777215);
            this.m_8061_(EquipmentSlot.HEAD, hat);
            this.m_21409_(EquipmentSlot.HEAD, 0F);

            MobsHelper.addBasicNPCGoals(this);
            // The stroll goal added by addBasicNPCGoals is removed and replaced by
            // RandomWalkingAroundHomeGoal with a walk distance of 6 at priority 2.
            this.f_21345_.m_262460_(g -> g instanceof WaterAvoidingRandomStrollGoal);
            this.f_21345_.m_25352_(2, new RandomWalkingAroundHomeGoal(this, 0.6D).setWalkDistance(6));
            // GapCloserGoal at priority 0 and the melee goal at 1 are preferred over the walking
            // goal at 2, since lower numbers take precedence in the goal selector.
            this.f_21345_.m_25352_(0, new GapCloserGoal(this));
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1.0D, true));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Offer bookkeeping runs only while offerTarget is set, so calling resolveOffer on an
        // ordinary recruiter starts a countdown that is never advanced.
        if (!this.m_9236_().f_46443_ && this.offerTarget != null) {
            this.tickOffer();
        }

        // Combat goals are set up once, on the first server tick.
        if (!this.m_9236_().f_46443_ && !this.combatReady) {
            this.combatReady = true;
            this.setupCombat();
        }
    }
    
    /** Flags this recruiter as the War Lord mastery offer bound to {@code player}. */
    public void setOfferTarget(Player player) {
        // Rebinding resets offerAge to 0, restarting the 6000-tick lifetime, but leaves
        // despawnTimer as it was.
        this.offerTarget = player.m_20148_();
        this.offerAge = 0;
    }

    /** True if this entity carries a War Lord mastery offer. */
    public boolean isOffer() {
        return this.offerTarget != null;
    }

    /** True if this entity carries an offer bound to {@code player}. */
    public boolean isOfferFor(Player player) {
        // Compares the player's UUID with offerTarget, so it is false whenever no offer is bound;
        // it does not look at whether the offer has resolved.
        return player.m_20148_().equals(this.offerTarget);
    }

    /** True while the offer is bound and has not yet been resolved. */
    public boolean isOfferPending() {
        // Pending means bound with no countdown started; once resolveOffer sets despawnTimer,
        // m_6071_ refuses even the bound player.
        return this.offerTarget != null && this.despawnTimer < 0;
    }

    /** Starts a short countdown after which the entity despawns. */
    public void resolveOffer() {
        // Only the first call sets the countdown to 40; later calls do not restart it.
        if (this.despawnTimer < 0) {
            this.despawnTimer = 40;
        }
    }

    /** Despawns the offer entity if it outlives its lifetime or the player leaves range. */
    private void tickOffer() {
        this.offerAge++;

        // Count down the post-resolution fade-out, discarding once it elapses.
        if (this.despawnTimer >= 0 && --this.despawnTimer <= 0) {
            this.m_146870_();
            return;
        }

        // The target is looked up by UUID in this level on every call; a player not found here
        // yields null and the offer is discarded at once.
        Player target = this.m_9236_().m_46003_(this.offerTarget);
        // The m_20280_ value is checked against OFFER_RANGE squared (4096), so it is treated as a
        // squared distance: a player 65 blocks away ends the offer, one at 64 does not. An
        // offerAge of 6001 also ends it.
        if (this.offerAge > OFFER_LIFETIME
                || target == null
                || target.m_20280_(this) > OFFER_RANGE * OFFER_RANGE) {
            this.m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Offer keys are written only when bound, so ordinary recruiters save none; despawnTimer
        // is not written, so a reload restores target and age but not a countdown already started.
        if (this.offerTarget != null) {
            nbt.m_128362_("warlordOfferTarget", this.offerTarget);
            nbt.m_128405_("warlordOfferAge", this.offerAge);
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The presence of the target key alone decides whether the loaded entity becomes an offer;
        // without it offerTarget keeps its default of null.
        if (nbt.m_128403_("warlordOfferTarget")) {
            this.offerTarget = nbt.m_128342_("warlordOfferTarget");
            this.offerAge = nbt.m_128451_("warlordOfferAge");
        }
    }

    private void setupCombat() {
        // A missing style, or any style other than Brawler or Black Leg, is replaced by a 50/50
        // random pick that is stored back into the stats so later reads of the style agree with
        // the goals added here.
        FightingStyle style = this.getEntityStats().getFightingStyle().orElse(null);
        if (style != ModFightingStyles.BRAWLER.get() && style != ModFightingStyles.BLACK_LEG.get()) {
            style = (this.f_19796_.m_188499_() ? ModFightingStyles.BRAWLER : ModFightingStyles.BLACK_LEG).get();
            this.getEntityStats().setFightingStyle(style);
        }

        // Entries are suppliers so only the picked goals are constructed; pickN returns a Set, so
        // each picked supplier is added once.
        WeightedList<Supplier<Goal>> styleGoals = new WeightedList<>();

        // Brawler has seven weighted entries, where weights 5 down to 2 make the meteor and
        // charged punch the likeliest of the 3 or 4 drawn.
        if (style == ModFightingStyles.BRAWLER.get()) {
            // Brawler passive
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BrawlerPassiveBonusesAbility.INSTANCE.get()));

            styleGoals.addEntry(() -> new ProjectileAbilityWrapperGoal(this, GenkotsuMeteorAbility.INSTANCE.get()), 5);
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ChargedPunchAbility.INSTANCE.get()), 5);
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, HakaiHoAbility.INSTANCE.get()), 4);
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, JishinHoAbility.INSTANCE.get()), 4);
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PunchRushAbility.INSTANCE.get()), 3);
            styleGoals.addEntry(() -> new GrabAbilityWrapperGoal(this, SpinningBrawlAbility.INSTANCE.get()), 2);
            styleGoals.addEntry(() -> new GrabAbilityWrapperGoal(this, SuplexAbility.INSTANCE.get()), 2);
        } else {
            // Black Leg passive
            this.f_21345_.m_25352_(0, new AlwaysActiveAbilityWrapperGoal(this, BlackLegPassiveBonusesAbility.INSTANCE.get()));

            // Black Leg has only four equally weighted entries, so a pick count of 4 adds every
            // one and a count of 3 leaves a single one out.
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, PartyTableKickCourseAbility.INSTANCE.get()), 3);
            styleGoals.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, AntiMannerKickCourseAbility.INSTANCE.get()), 3);
            styleGoals.addEntry(() -> new JumpAbilityWrapperGoal(this, ConcasseAbility.INSTANCE.get()), 3);
            styleGoals.addEntry(() -> new RepeaterAbilityWrapperGoal(this, ExtraHachisAbility.INSTANCE.get()), 3);
        }

        // 3–4 style goals
        this.addGoals(styleGoals, 3 + this.f_19796_.m_188503_(2));

        // Rokushiki — 3–5 random
        WeightedList<Supplier<Goal>> rokushiki = new WeightedList<>();
        // Six Rokushiki entries are drawn 3 to 5 times whatever the fighting style, giving a mix
        // of dash, melee, guard, ranged and retreat behaviours.
        rokushiki.addEntry(() -> new DashAbilityWrapperGoal(this, SoruAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, ShiganAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, TekkaiAbility.INSTANCE.get()), 5);
        rokushiki.addEntry(() -> new ProjectileAbilityWrapperGoal(this, RankyakuAbility.INSTANCE.get()), 4);
        rokushiki.addEntry(() -> new ReactiveRetreatAbilityWrapperGoal(this, GeppoAbility.INSTANCE.get()), 4);
        rokushiki.addEntry(() -> new ReactiveGuardAbilityWrapperGoal(this, KamieAbility.INSTANCE.get()), 4);
        this.addGoals(rokushiki, 3 + this.f_19796_.m_188503_(3));
    }

    private void addGoals(WeightedList<Supplier<Goal>> list, int amount) {
        // Every picked goal is registered at priority 3, after the passive at 0 and the approach
        // and melee goals at 0 and 1.
        Set<Supplier<Goal>> picked = list.pickN(this.f_19796_, amount);
        picked.forEach(goal -> this.f_21345_.m_25352_(3, goal.get()));
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Off-hand calls return FAIL before any other check, so only main-hand interactions can
        // open a screen.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.FAIL;
        }
        // Screens open only for a ServerPlayer and only while m_5448_ returns null, so a recruiter
        // engaged in combat opens nothing yet still returns the result below.
        if (player instanceof ServerPlayer serverPlayer && this.m_5448_() == null) {
            if (this.offerTarget != null) {
                // Only the targeted player may see/use the offer; anyone else (and the player
                // once it has resolved) is refused politely.
                if (this.isOfferFor(serverPlayer) && this.isOfferPending()) {
                    // The offer screen is built by SOpenRecruiterScreenPacket.warlordOffer from
                    // this entity rather than by the normal recruiter constructor used below.
                    AkumaNetwork.sendTo(SOpenRecruiterScreenPacket.warlordOffer(this), serverPlayer);
                } else {
                    RecruiterLogic.refuseTalk(serverPlayer);
                }
            } else if (RecruiterLogic.canTalk(serverPlayer)) {
                AkumaNetwork.sendTo(new SOpenRecruiterScreenPacket(serverPlayer, this), serverPlayer);
            } else {
                RecruiterLogic.refuseTalk(serverPlayer);
            }
        }
        // The result depends only on the side flag, not on whether a screen opened or the player
        // was refused.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

}
