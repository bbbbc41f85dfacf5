/*
 * Turns living entities into demons bound to a master and later frees them. All demon state is
 * kept as tags in a compound from getData. convert records the master, resets the kill count and
 * Haoshoku record, and saves the prior rogue flag. It then pauses restricted abilities, forces
 * rogue mode, grants Immortality and picks a target; free undoes each step from the saved tags.
 * Pact membership from getPactMaster and isProtectedFrom decides whom a demon must spare, and
 * isValidPrey and huntTarget use it to choose prey. recordHaoshoku keeps a rolling list of recent
 * distinct attackers that reports when enough have hit the demon.
 */
package net.lanbetec.akuma.api.demons;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.api.covenants.AbyssPortalHelper;
import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.entities.HolyKnightEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public class DemonHelper {
    public static final float SCALE = 2.0F;

    /** Kills needed to redeem a demon. */
    public static final int KILLS_TO_REDEEM = 5;
    /** Distinct attackers whose Haoshoku must hit the demon... */
    public static final int HAOSHOKU_BREAKERS = 2;
    /** ...within this many ticks (~60s). */
    public static final long HAOSHOKU_WINDOW = 1200L;

    /**
     * Keys inside the compound returned by getData; a player's keys sit one level deeper, so read
     * and write them only through getData.
     */
    private static final String MASTER_TAG = "akumaDemonMaster";
    private static final String KILLS_TAG = "akumaDemonKills";
    private static final String HAOSHOKU_TAG = "akumaDemonHaoshoku";
    private static final String PAUSED_TAG = "akumaDemonPaused";
    private static final String WAS_ROGUE_TAG = "akumaDemonWasRogue";

    public static final Component ROGUE_LOCKED = Component.m_237115_(
            ModRegistry.registerName("akuma.demon.rogue_locked",
                    "A demon of the pact cannot leave rogue mode until their soul is flipped back."));

    public static boolean isDemon(LivingEntity entity) {
        return AkumaVisuals.has(entity, AkumaVisual.DEMON);
    }

    @Nullable
    public static UUID getMaster(LivingEntity entity) {
        CompoundTag data = getData(entity);
        // Returns null when no master was ever written or free has removed it, so a non-demon
        // normally yields null here.
        return data.m_128403_(MASTER_TAG) ? data.m_128342_(MASTER_TAG) : null;
    }

    public static int getKills(LivingEntity entity) {
        // An absent key reads as zero, so a fresh demon or a freed entity reports no kills.
        return getData(entity).m_128451_(KILLS_TAG);
    }

    /**
     * The master of the pact this entity belongs to: a demon's master, an Akuma user
     * themselves, the master of a covenant member, or the master of a bound Holy Knight.
     */
    @Nullable
    public static UUID getPactMaster(LivingEntity entity) {
        if (isDemon(entity)) {
            return getMaster(entity);
        }
        if (entity instanceof ServerPlayer player) {
            if (AbyssPortalHelper.isAkumaUser(player)) {
                return player.m_20148_(); // an Akuma user is their own pact master
            }
            // A player who is neither an Akuma user nor a covenant member has no entry in the
            // world data and gets null.
            CovenantsWorldData.Member member = CovenantsWorldData.get(player.f_8924_).getMember(player.m_20148_());
            return member == null ? null : member.master();
        }
        if (entity instanceof HolyKnightEntity knight) {
            return knight.getMaster(); // null while unbound
        }
        return null;
    }

    /**
     * Whether victim is the demon's master or shares the demon's pact master.
     */
    public static boolean isProtectedFrom(LivingEntity victim, LivingEntity demon) {
        UUID master = getMaster(demon);
        // An unbound demon protects no one, and a demon is never protected from itself, so callers
        // such as isValidPrey reject self-targeting by a separate check.
        if (master == null || victim == demon) {
            return false;
        }
        // Example: a demon bound to master M spares M directly, and spares a covenant member or
        // bound Holy Knight whose pact master is also M.
        return master.equals(victim.m_20148_()) || master.equals(getPactMaster(victim));
    }

    /**
     * Whether a demon may not use this ability. Akuma's own abilities are allowed, as are
     * racial/style traits; every other ability is off limits.
     */
    public static boolean isRestricted(AbilityCore<?> core) {
        // Any ability registered under the akuma namespace is allowed whatever its category, and
        // this check runs before the category test.
        if (core.getRegistryKey() != null && "akuma".equals(core.getRegistryKey().m_135827_())) {
            return false;
        }
        return core.getCategory() != AbilityCategory.RACIAL && core.getCategory() != AbilityCategory.STYLE;
    }

    private static boolean isPausable(AbilityCore<?> core) {
        // Only restricted devil fruit abilities get paused; restricted abilities of other
        // categories are stopped only if they are running continuously.
        return core.getCategory() == AbilityCategory.DEVIL_FRUITS && isRestricted(core);
    }

    // ---- Flipping ----

    public static void convert(LivingEntity target, ServerPlayer master) {
        CompoundTag data = getData(target);
        data.m_128362_(MASTER_TAG, master.m_20148_());
        // Kills restart at zero and the Haoshoku record is cleared, so a re-converted entity
        // carries nothing over from an earlier pact.
        data.m_128405_(KILLS_TAG, 0);
        data.m_128473_(HAOSHOKU_TAG);

        // Remember the rogue state, so free() can restore it.
        EntityStatsCapability.get(target).ifPresent(stats -> data.m_128379_(WAS_ROGUE_TAG, stats.isRogue()));

        AkumaVisuals.set(target, AkumaVisual.DEMON, true);
        target.m_6210_();

        // Abilities are silenced before immortality is granted, and Immortality belongs to the
        // akuma namespace, so suppression never touches it.
        suppressAbilities(target);
        enforceRogue(target);
        grantImmortality(target);

        if (target instanceof Mob mob) {
            // The old target is dropped only if the new master's pact protects it, and huntTarget
            // then finds fresh prey.
            if (mob.m_5448_() != null && isProtectedFrom(mob.m_5448_(), target)) {
                mob.m_6710_(null); // drop a target the demon is bound to protect
            }
            huntTarget(mob);
        }

        // The flip - a lightning strike and a plume of smoke.
        if (target.m_9236_() instanceof ServerLevel level) {
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                bolt.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                // The strike is marked visual-only, so the flip should not damage or ignite the
                // target or bystanders.
                bolt.m_20874_(true); // cosmetic
                level.m_7967_(bolt);
            }
            // The plumes are centred on the target's height, so larger entities get a taller
            // column of smoke.
            level.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5,
                    target.m_20189_(), 120, 1.2, target.m_20206_() * 0.5, 1.2, 0.05);
            level.m_8767_(ParticleTypes.f_123755_, target.m_20185_(), target.m_20186_() + 0.5,
                    target.m_20189_(), 60, 1.0, 0.8, 1.0, 0.04);
            level.m_8767_(ParticleTypes.f_123746_, target.m_20185_(), target.m_20186_() + 1.0,
                    target.m_20189_(), 40, 0.8, 1.0, 0.8, 0.06);
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12563_, SoundSource.HOSTILE, 1.2F, 0.6F);
        }
    }

    /**
     * Works from the stored tags alone and does not check isDemon; calling it on a plain entity
     * just clears nothing, sets rogue false when stats exist, and removes any command-granted
     * Immortality.
     */
    public static void free(LivingEntity target) {
        CompoundTag data = getData(target);
        data.m_128473_(MASTER_TAG);
        data.m_128473_(KILLS_TAG);
        data.m_128473_(HAOSHOKU_TAG);

        // Restore the rogue state from before the conversion.
        boolean wasRogue = data.m_128471_(WAS_ROGUE_TAG);
        data.m_128473_(WAS_ROGUE_TAG);
        EntityStatsCapability.get(target).ifPresent(stats -> stats.setRogue(wasRogue));

        if (target instanceof Mob mob) {
            // The target is cleared because the demon's current prey was chosen under pact rules
            // that no longer apply.
            mob.m_6710_(null);
        }
        // Paused fruit passives resume before immortality is revoked and the demon visual is
        // cleared, and each of these helpers checks its own capability.
        restoreAbilities(target);
        revokeImmortality(target);
        AkumaVisuals.set(target, AkumaVisual.DEMON, false);
        target.m_6210_();

        if (target.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    80, 0.6, 1.0, 0.6, 0.08);
            level.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    40, 0.5, 1.0, 0.5, 0.1);
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_11738_, SoundSource.HOSTILE, 1.5F, 0.7F);
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12404_, SoundSource.HOSTILE, 2.0F, 0.8F);
        }
    }

    // ---- Rampage ----

    public static void addKill(LivingEntity demon) {
        // Read, increment and write back; the count starts from zero when absent and is only reset
        // by convert.
        int kills = getKills(demon) + 1;
        getData(demon).m_128405_(KILLS_TAG, kills);
    }

    /** Records a Haoshoku hit on the demon. Returns true once enough distinct attackers hit it within the window. */
    public static boolean recordHaoshoku(LivingEntity demon, LivingEntity attacker) {
        long now = demon.m_9236_().m_46467_();
        // Each stored entry is a compound holding the attacker's id and the game time of its hit.
        ListTag previous = getData(demon).m_128437_(HAOSHOKU_TAG, 10);
        ListTag kept = new ListTag();
        Set<UUID> breakers = new HashSet<>();

        for (int i = 0; i < previous.size(); i++) {
            CompoundTag entry = previous.m_128728_(i);
            UUID id = entry.m_128342_("id");
            // Entries older than the window are dropped, and so is any earlier entry from this
            // same attacker. Repeat hits only refresh that attacker's time instead of counting
            // twice.
            if (now - entry.m_128454_("time") <= HAOSHOKU_WINDOW && !id.equals(attacker.m_20148_())) {
                kept.add(entry);
                breakers.add(id);
            }
        }

        CompoundTag entry = new CompoundTag();
        entry.m_128362_("id", attacker.m_20148_());
        entry.m_128356_("time", now);
        // The current attacker is always appended with the current time, so the set below holds
        // each distinct attacker within the window exactly once.
        kept.add(entry);
        breakers.add(attacker.m_20148_());
        getData(demon).m_128365_(HAOSHOKU_TAG, kept);

        if (demon.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123797_, demon.m_20185_(), demon.m_20186_() + demon.m_20206_() * 0.5,
                    demon.m_20189_(), 25, 0.6, 0.8, 0.6, 0.3);
            level.m_6263_(null, demon.m_20185_(), demon.m_20186_(), demon.m_20189_(),
                    SoundEvents.f_11668_, SoundSource.HOSTILE, 0.6F, 0.5F + breakers.size() * 0.2F);
        }
        // Example with the window of 1200: A hits at time 1000 and B at 2100. A's entry is 1100
        // old, so it is kept, the set is {A, B}, and the call returns true. If A hit again
        // instead, the set would stay at one.
        return breakers.size() >= HAOSHOKU_BREAKERS;
    }

    // ---- Rogue ----

    /** Forces the demon into rogue mode. Returns whether anything changed. */
    public static boolean enforceRogue(LivingEntity demon) {
        IEntityStats stats = EntityStatsCapability.get(demon).orElse(null);
        // Returns false both when the stats capability is missing and when the demon is already
        // rogue, so the caller can tell whether a change was made.
        if (stats != null && !stats.isRogue()) {
            stats.setRogue(true);
            return true;
        }
        return false;
    }

    // ---- Immortality ----

    /** Unlocks the Immortality passive for the demon by command. */
    public static void grantImmortality(LivingEntity demon) {
        IAbilityData props = AbilityCapability.get(demon).orElse(null);
        if (props == null) {
            return;
        }
        AbilityCore<ImmortalityAbility> core = ImmortalityAbility.INSTANCE.get();
        boolean changed = false;

        if (!props.hasUnlockedAbility(core)) {
            // The unlock is tagged COMMAND, which is the only unlock type revokeImmortality will
            // later undo.
            changed |= props.addUnlockedAbility(core, AbilityUnlock.COMMAND);
        }
        // The unlock is checked again rather than trusting the add above, so the passive is only
        // added once the unlock really exists; this also repairs a demon that has the unlock but
        // lacks the passive.
        if (props.hasUnlockedAbility(core) && !props.hasPassiveAbility(core)) {
            changed |= props.addPassiveAbility(core.createAbility());
        }
        // The sync packet is sent only for players and only if something changed.
        if (changed && demon instanceof ServerPlayer player) {
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }

    private static void revokeImmortality(LivingEntity demon) {
        // Players with a covenant level keep their immortality.
        if (demon instanceof ServerPlayer player && CovenantHelper.getLevel(player) != null) {
            return;
        }
        IAbilityData props = AbilityCapability.get(demon).orElse(null);
        AbilityCore<ImmortalityAbility> core = ImmortalityAbility.INSTANCE.get();
        if (props == null || !props.hasUnlockedAbility(core)
                || props.getUnlockTypeForAbility(core) != AbilityUnlock.COMMAND) {
            return;
        }
        props.removePassiveAbility(core);
        props.removeUnlockedAbility(core);
        if (demon instanceof ServerPlayer player) {
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }

    // ---- Targeting ----

    /** Whether the demon may hunt this entity - any living mob or player it isn't bound to protect. */
    public static boolean isValidPrey(Mob demon, LivingEntity prey) {
        // Dead entities, the demon itself and anyone sharing its pact are rejected before the type
        // checks below.
        if (prey == demon || !prey.m_6084_() || isProtectedFrom(prey, demon)) {
            return false;
        }
        if (prey instanceof Player player) {
            return !player.m_7500_() && !player.m_5833_(); // creative and spectators are exempt
        }
        // Non-player entities qualify only when they are mobs, so other living entities are never
        // hunted.
        return prey instanceof Mob;
    }

    public static boolean isCommanded(Mob demon) {
        // False when the mob has no command capability, and true for any command other than IDLE.
        return CommandReceiverCapability.get(demon)
                .map(receiver -> receiver.getCurrentCommand() != NPCCommand.IDLE)
                .orElse(false);
    }

    /** Engages (or disengages) the nearest visible valid prey, unless the current target is still valid. */
    public static void huntTarget(Mob demon) {
        LivingEntity current = demon.m_5448_();
        // A still-valid target is kept even if closer prey exists, so the demon does not switch
        // targets on every call.
        if (current != null && isValidPrey(demon, current)) {
            return;
        }
        // Uses the mob's value for this attribute when it has one, otherwise a radius of 16 around
        // its bounding box.
        double range = demon.m_21051_(Attributes.f_22277_) != null ? demon.m_21133_(Attributes.f_22277_) : 16;
        LivingEntity prey = demon.m_9236_()
                .m_6443_(LivingEntity.class, demon.m_20191_().m_82400_(range),
                        e -> isValidPrey(demon, e) && demon.m_142582_(e))
                .stream()
                .min(Comparator.comparingDouble(demon::m_20280_))
                .orElse(null);
        // Passing null when nothing qualifies clears the target, which is how this also
        // disengages.
        demon.m_6710_(prey);
    }

    // ---- Ability suppression ----

    /**
     * Silences the demon's restricted abilities - stops any continuous move and pauses
     * the devil fruit passives - without touching its Akuma abilities or its own traits.
     */
    public static void suppressAbilities(LivingEntity demon) {
        IAbilityData props = AbilityCapability.get(demon).orElse(null);
        if (props == null) {
            return;
        }

        // Stop restricted continuous abilities in progress.
        for (IAbility ability : props.getEquippedAbilities()) {
            // Only abilities in equipped slots are checked here; akuma, racial and style abilities
            // pass through untouched.
            if (isRestricted(ability.getCore())) {
                ability.getComponent(ModAbilityComponents.CONTINUOUS.get()).ifPresent(component -> {
                    if (component.isContinuous()) {
                        component.stopContinuity(demon);
                    }
                });
            }
        }

        // Pause the fruit passives, recording them so restoreAbilities() can resume them.
        ListTag paused = getData(demon).m_128437_(PAUSED_TAG, 8);
        for (IAbility ability : props.getPassiveAbilities()) {
            // Abilities without a registry key are skipped because they could not be found again
            // by key on restore.
            if (!isPausable(ability.getCore()) || ability.getCore().getRegistryKey() == null) {
                continue;
            }
            ability.getComponent(ModAbilityComponents.PAUSE_TICK.get()).ifPresent(component -> {
                // Only passives this call actually pauses are recorded, so one already paused by
                // other means will not be resumed by restoreAbilities.
                if (!component.isPaused()) {
                    component.setPause(demon, true);
                    paused.add(StringTag.m_129297_(ability.getCore().getRegistryKey().toString()));
                }
            });
        }
        getData(demon).m_128365_(PAUSED_TAG, paused);
    }

    private static void restoreAbilities(LivingEntity demon) {
        ListTag paused = getData(demon).m_128437_(PAUSED_TAG, 8);
        // The record is removed before the capability check, so it is cleared even when the entity
        // has no ability data.
        getData(demon).m_128473_(PAUSED_TAG);
        IAbilityData props = AbilityCapability.get(demon).orElse(null);
        if (props == null) {
            return;
        }
        for (int i = 0; i < paused.size(); i++) {
            AbilityCore<?> core = AbilityCore.get(ResourceLocation.parse(paused.m_128778_(i)));
            // Keys that no longer resolve to a core, or passives the entity has since lost, are
            // skipped.
            IAbility ability = core == null ? null : props.getPassiveAbility(core);
            if (ability != null) {
                ability.getComponent(ModAbilityComponents.PAUSE_TICK.get())
                        .ifPresent(component -> component.setPause(demon, false));
            }
        }
    }

    private static CompoundTag getData(LivingEntity entity) {
        if (!(entity instanceof Player)) {
            return entity.getPersistentData();
        }
        // Players keep the data in Forge's PlayerPersisted sub-compound, which Forge carries
        // across respawn. Reading a missing compound gives a new, detached one, so it is put back
        // to make later writes stick.
        CompoundTag persisted = entity.getPersistentData().m_128469_("PlayerPersisted");
        entity.getPersistentData().m_128365_("PlayerPersisted", persisted);
        return persisted;
    }
}
