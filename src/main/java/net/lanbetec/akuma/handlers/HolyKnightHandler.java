package net.lanbetec.akuma.handlers;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.covenants.AbyssalCovenantAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.CovenantMessages;
import net.lanbetec.akuma.abilities.akuma.covenants.CovenantPactAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.DepthsCovenantAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.ShallowsCovenantAbility;
import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.api.factions.WarlordHelper;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.entities.HolyKnightEntity;
import net.lanbetec.akuma.init.AkumaHolyKnights;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.mobs.worldgov.CelestialDragonEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Drives the Holy Knight system.
 * <p>
 * - Rolls a configurable chance per pirate/bandit/revolutionary to be hunted, with a hunt origin
 *   stored in their persistent NBT that closes in until the Knight actually shows up.
 * - Routes the covenant pact on attacking a Celestial Dragon or Holy Knight (bind, transform, deepen)
 *   and binds Knights to their masters.
 * - Enforces allegiance both ways so bound Knights and the master's demons never turn on their own side.
 * - Cleans up the world pact record and applies a broken pact backlash when a Knight falls.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class HolyKnightHandler {

    /* spawn */

    private static final String HUNT_TAG = "akumaHolyKnightHunt";
    private static final double APPROACH_SPEED = 6.0D;
    private static final double ARRIVAL_DISTANCE = 48.0D;
    private static final Random RANDOM = new Random();
    private static int rollTicks;

    // every X server ticks, maybe start a hunt for pirates/bandits/revolutionaries.
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent evt) {
        // only acts at the end of a tick, with a running server, and when hunts are enabled.
        MinecraftServer server = evt.getServer();
        if (evt.phase != TickEvent.Phase.END || server == null || !AkumaServerConfig.areHolyKnightHuntsEnabled())
            return;

        // counts ticks until the configured interval is reached, then resets and rolls.
        if (++rollTicks < AkumaServerConfig.getHolyKnightHuntInterval())
            return;
        // The counter is static and shared by the whole server, so one interval covers every
        // player; it is not saved across restarts.
        rollTicks = 0;

        // determines whether or not each player gets a hunt roll.
        // if a player doesn't meet the criteria isHuntable, no roll happens.
        // otherwise the player is hunted when the roll (0-99) falls below the configured chance.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // A running hunt is never re-rolled, so its origin is not thrown back out to the spawn
            // distance.
            if (hasHunt(player))
                continue;
            if (!isHuntable(player))
                continue;
            // With chance 25, the values 0-24 start a hunt. A chance of 0 never hunts and 100
            // always does.
            if (RANDOM.nextInt(100) >= AkumaServerConfig.getHolyKnightHuntChance())
                continue;
            startHunt(player);
        }
    }

    /** Advances each pending hunt; the Knight materialises once the hunt origin gets close enough. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent evt) {

        // only server players are considered here.
        if (evt.phase != TickEvent.Phase.END || !(evt.player instanceof ServerPlayer player))
            return;

        // advances a running hunt once every 20 ticks.
        if (player.f_19797_ % 20 != 0 || !hasHunt(player))
            return;
        advanceHunt(player);
    }

    private static boolean isHuntable(ServerPlayer player) {

        // player cannot be in creative/spectator states, be in any challenge dimension, or have Warlord protection.
        if (player.m_7500_() || player.m_5833_())
            return false;
        if (NuWorld.isChallengeDimension(player.m_9236_()))
            return false;
        if (WarlordHelper.isProtected(player))
            return false;

        // the stats capability may be missing, in which case the player isn't huntable.
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);

        // only pirates, bandits, revolutionaries can have Holy Knight hunts,
        // and the player's bounty is required to be at the configured threshold.
        return props != null
                && (props.isPirate() || props.isBandit() || props.isRevolutionary())
                && props.getBounty() >= AkumaServerConfig.getHolyKnightMinBounty();
    }


    // hunt state is kept in the player's persistent data.
    private static boolean hasHunt(ServerPlayer player) {
        return player.getPersistentData().m_128441_(HUNT_TAG);
    }

    /** Starts a hunt at a random point around the player and notifies the player. */
    public static void startHunt(ServerPlayer player) {
        setHuntStart(player);
        player.m_213846_(
                Component.m_237115_("akuma.holy_knight.hunt_started")
                        .m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.ITALIC}));
        player.m_6330_(SoundEvents.f_11700_, SoundSource.HOSTILE, 1.0F, 0.5F);
    }

    private static void setHuntStart(ServerPlayer player) {
        // The origin lies on a circle of the configured radius around the player. If that radius
        // is 48 or less, the first advance spawns immediately.
        double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
        double distance = AkumaServerConfig.getHolyKnightSpawnDistance();
        CompoundTag hunt = new CompoundTag();
        hunt.m_128347_("x", player.m_20185_() + Math.cos(angle) * distance);
        hunt.m_128347_("z", player.m_20189_() + Math.sin(angle) * distance);
        // The dimension is stored so advanceHunt can detect a change and restart instead of
        // closing in across dimensions.
        hunt.m_128359_("dim", player.m_9236_().m_46472_().m_135782_().toString());
        player.getPersistentData().m_128365_(HUNT_TAG, hunt);
    }

    // moves the hunt origin toward the player and spawns the knight once it has arrived.
    private static void advanceHunt(ServerPlayer player) {
        CompoundTag hunt = player.getPersistentData().m_128469_(HUNT_TAG);

        // the hunt is dropped once the player no longer qualifies.
        if (!isHuntable(player)) {
            player.getPersistentData().m_128473_(HUNT_TAG);
            return;
        }

        // if the player changed dimension, the hunt restarts around the player's new position.
        if (!hunt.m_128461_("dim").equals(player.m_9236_().m_46472_().m_135782_().toString())) {
            setHuntStart(player);
            return;
        }

        double x = hunt.m_128459_("x");
        double z = hunt.m_128459_("z");

        // horizontal offset from the hunt origin to the player; height is ignored.
        double dx = player.m_20185_() - x;
        double dz = player.m_20189_() - z;

        // while farther than ARRIVAL_DISTANCE, the origin moves toward the player by at most APPROACH_SPEED.
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance > ARRIVAL_DISTANCE) {
            // Closes at most 6 blocks per advance but never far past the arrival ring. For
            // example, at distance 50 the step is min(6, 3) = 3, leaving the origin at 47 so the
            // next advance spawns the Knight. At distance 200 the step is the full 6.
            double step = Math.min(APPROACH_SPEED, distance - ARRIVAL_DISTANCE + 1.0D);
            // Moves along the unit vector (dx, dz) / distance; distance is above 48 here, so there
            // is no division by zero.
            hunt.m_128347_("x", x + dx / distance * step);
            hunt.m_128347_("z", z + dz / distance * step);
            return;
        }

        ServerLevel level = player.m_284548_();
        // The tag stores only x and z, so the player's height is used for the search.
        BlockPos from = BlockPos.m_274561_(x, player.m_20186_(), z);

        // try a spot near the hunt origin first, then fall back to a wider search around the player.
        BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(level, (EntityType<?>) AkumaHolyKnights.HOLY_KNIGHT.get(), from, 10, 10);
        if (spawnPos == null)
            spawnPos = WyHelper.findOnGroundSpawnLocation(level, (EntityType<?>) AkumaHolyKnights.HOLY_KNIGHT.get(), player.m_20183_(), 32, 10);
        // If no ground spot is found, the tag stays and the spawn is retried on the next advance.
        if (spawnPos == null)
            return;

        HolyKnightEntity knight = (HolyKnightEntity) ((EntityType<?>) AkumaHolyKnights.HOLY_KNIGHT.get())
                .m_20592_(level, (ItemStack) null, (Player) null, spawnPos, MobSpawnType.EVENT, false, false);
        if (knight != null) {
            knight.setHuntTarget(player);
            // The hunt is cleared only after a successful spawn; a null spawn leaves it pending
            // for another try.
            player.getPersistentData().m_128473_(HUNT_TAG);
        }
    }

    /* pact */

    /** Routes the pact on attack: bind, transform (Shallows) or deepen (Depths, Abyssal). */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent evt) {
        if (!(evt.getEntity() instanceof ServerPlayer user) || !(evt.getTarget() instanceof LivingEntity target))
            return;
        if (!(target instanceof CelestialDragonEntity) && !(target instanceof HolyKnightEntity))
            return;

        CovenantPactAbility pact = getActivePact(user);
        if (pact == null)
            return;

        // Cancelled before binding, so the swing never damages the target even when the bind
        // fails.
        evt.setCanceled(true);

        CovenantsWorldData data = CovenantsWorldData.get(user.f_8924_);
        BindResult result = bind(user, target, pact, data);
        // The outcome (bound, deepened or the refusal) is told to the user.
        if (result.message() != null)
            user.m_213846_(result.message());
        // The stance ends whether or not the bind succeeded, so each activation allows one
        // attempt.
        endStance(user, pact, result.bound());
    }

    @Nullable
    private static CovenantPactAbility getActivePact(ServerPlayer user) {
        // Checked in this order; the first continuous pact found is the one used.
        for (AbilityCore<? extends CovenantPactAbility> core : new AbilityCore[]{ShallowsCovenantAbility.INSTANCE.get(), DepthsCovenantAbility.INSTANCE.get(), AbyssalCovenantAbility.INSTANCE.get()}) {
            CovenantPactAbility ability = (CovenantPactAbility) AbilityCapability.getEquippedAbility(user, core);
            if (ability != null && ability.isContinuous())
                return ability;
        }
        return null;
    }

    private static BindResult bind(ServerPlayer user, LivingEntity target, CovenantPactAbility pact, CovenantsWorldData data) {
        CovenantsWorldData.Member existing = data.getMember(target.m_20148_());

        // shallows binds an unbound Holy Knight, or transforms a Celestial Dragon into one,
        // under the player (or under the player's master if the player is an Abyssal member).
        if (pact instanceof ShallowsCovenantAbility) {
            // Any existing record blocks the bind, whoever its master is.
            if (existing != null)
                return BindResult.fail(CovenantMessages.ALREADY_BOUND);

            CovenantsWorldData.Member own = data.getMember(user.m_20148_());
            // An Abyssal member's binds go to their own master and count against that master's
            // Shallows limit.
            UUID master = (own != null && own.level() == CovenantLevel.ABYSSAL) ? own.master() : user.m_20148_();
            if (data.count(master, CovenantLevel.SHALLOWS) >= CovenantLevel.SHALLOWS.getMaxMembers())
                return BindResult.fail(CovenantMessages.full(CovenantLevel.SHALLOWS));

            // The dragon is transformed only after the capacity check, so a full covenant does not
            // consume it.
            HolyKnightEntity knight = (target instanceof HolyKnightEntity existingKnight) ? existingKnight : transform(user, (CelestialDragonEntity) target);
            if (knight == null)
                return BindResult.fail(null);

            knight.bindTo(master);
            data.set(knight.m_20148_(), master, CovenantLevel.SHALLOWS);
            data.setName(knight.m_20148_(), knight.getFullName());

            return BindResult.success(Component.m_237110_("akuma.covenant.knight_bound", new Object[]{knight.m_5446_()}));
        }

        // depths and abyssal deepen a Holy Knight the player already holds at the previous level.

        CovenantLevel from = (pact instanceof DepthsCovenantAbility) ? CovenantLevel.SHALLOWS : CovenantLevel.DEPTHS;
        CovenantLevel to = (pact instanceof DepthsCovenantAbility) ? CovenantLevel.DEPTHS : CovenantLevel.ABYSSAL;
        // Only the knight's direct master may deepen it. Knights an Abyssal member bound under
        // their master cannot be deepened by that member. Celestial Dragons always fall through to
        // the failure below.
        if (target instanceof HolyKnightEntity knight && existing != null && existing.master().equals(user.m_20148_()) && existing.level() == from) {
            // The limit checked is the one of the level being entered.
            if (data.count(user.m_20148_(), to) >= to.getMaxMembers())
                return BindResult.fail(CovenantMessages.full(to));

            data.set(knight.m_20148_(), user.m_20148_(), to);
            return BindResult.success(Component.m_237110_("akuma.covenant.knight_deepened", new Object[]{knight.m_5446_(), CovenantMessages.levelName(to)}));
        }

        // The message names the level the knight was expected to hold for this pact.
        return BindResult.fail((from == CovenantLevel.SHALLOWS) ? CovenantMessages.NOT_SHALLOWS : CovenantMessages.NOT_DEPTHS);
    }

    @Nullable
    private static HolyKnightEntity transform(ServerPlayer user, CelestialDragonEntity dragon) {
        ServerLevel level = (ServerLevel) dragon.m_9236_();
        HolyKnightEntity knight = (HolyKnightEntity) ((EntityType<?>) AkumaHolyKnights.HOLY_KNIGHT.get()).m_20615_(level);
        if (knight == null)
            return null;

        dragon.unmountSlave(user);
        knight.m_7678_(dragon.m_20185_(), dragon.m_20186_(), dragon.m_20189_(), dragon.m_146908_(), dragon.m_146909_());
        // The knight is placed on the dragon's position and rotation before finalising and being
        // added.
        knight.m_6518_(level, level.m_6436_(dragon.m_20183_()), MobSpawnType.CONVERSION, null, null);
        knight.copyTexture(dragon.getCurrentTexture());

        level.m_7967_(knight);
        dragon.m_146870_();

        level.m_5594_((Player) null, knight.m_20183_(), SoundEvents.f_12616_, SoundSource.NEUTRAL, 1.0F, 0.6F);
        WyHelper.spawnParticleEffect(
                (ParticleEffect) AkumaParticleTypes.IMMORTALITY_EFFECT.get(),
                knight,
                knight.m_20185_(),
                knight.m_20186_(),
                knight.m_20189_());
        return knight;
    }

    private static void endStance(ServerPlayer user, CovenantPactAbility pact, boolean bound) {
        if (bound) {
            try {
                // Sets the pact's private flag before continuity stops, so stopping sees the bind.
                // If the field cannot be reached, the exception is swallowed and the stance ends
                // as unbound.
                Field field = CovenantPactAbility.class.getDeclaredField("bound");
                field.setAccessible(true);
                field.setBoolean(pact, true);
            } catch (ReflectiveOperationException reflectiveOperationException) {
            }
        }
        pact.getComponent(ModAbilityComponents.CONTINUOUS.get())
                .ifPresent(component -> component.stopContinuity(user));
    }

    /* allegiance */

    private record BindResult(@Nullable Component message, boolean bound) {
        static BindResult fail(@Nullable Component message) {
            return new BindResult(message, false);
        }

        static BindResult success(Component message) {
            return new BindResult(message, true);
        }
    }

    /**
     * Knights never target their pact allies, and a master's demons never target that master's knights.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent evt) {
        LivingEntity target = evt.getNewTarget();
        // Only server-side target changes with a non-null target are filtered.
        if (target == null || evt.getEntity().m_9236_().f_46443_) {
            return;
        }

        if (evt.getEntity() instanceof HolyKnightEntity knight && knight.isPactAlly(target)) {
            evt.setCanceled(true);
        } else if (target instanceof HolyKnightEntity targetKnight && isMastersDemon(targetKnight, evt.getEntity())) {
            evt.setCanceled(true);
        }
    }

    /** Cancels attacks between knights and their own side, unless the damage bypasses invulnerability. **/
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent evt) {
        if (evt.getEntity().m_9236_().f_46443_) {
            return;
        }
        // Damage tagged as bypassing invulnerability always goes through, even between allies.
        if (evt.getSource().m_7639_() instanceof HolyKnightEntity attacker
                && attacker.isPactAlly(evt.getEntity())
                && !evt.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            evt.setCanceled(true);
            return;
        }

        if (!(evt.getEntity() instanceof HolyKnightEntity knight) || knight.m_9236_().f_46443_) {
            return;
        }
        if (evt.getSource().m_7639_() instanceof LivingEntity attackerLiving
                && (isMastersDemon(knight, attackerLiving))
                && !evt.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            evt.setCanceled(true);
        }
    }

    /** Every 5 ticks, clears targets and last attackers that belong to the same side. **/
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent evt) {
        // Runs every 5 ticks of each mob's own counter, as a sweep for targets set by paths that
        // raise no event.
        if (!(evt.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_ || mob.f_19797_ % 5 != 0) {
            return;
        }

        if (mob instanceof HolyKnightEntity knight) {
            if (knight.m_5448_() != null && knight.isPactAlly(knight.m_5448_())) {
                // Both the target and the last attacker are cleared, so the mob has no ally left
                // to turn on.
                knight.m_6710_(null);
            }
            if (knight.m_21188_() != null && knight.isPactAlly(knight.m_21188_())) {
                knight.m_6703_(null);
            }
        } else if (DemonHelper.isDemon(mob)) {
            if (mob.m_5448_() instanceof HolyKnightEntity targetKnight && isMastersDemon(targetKnight, mob)) {
                mob.m_6710_(null);
            }
            if (mob.m_21188_() instanceof HolyKnightEntity attackerKnight && isMastersDemon(attackerKnight, mob)) {
                mob.m_6703_(null);
            }
        }
    }

    private static boolean isMastersDemon(HolyKnightEntity knight, LivingEntity entity) {
        // Unbound knights never protect against demons.
        return knight.isBound() && DemonHelper.isDemon(entity) && knight.getMaster().equals(DemonHelper.getMaster(entity));
    }

    /**
     * When a bound knight dies, its online master takes broken pact damage
     * and the pact record is removed.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent evt) {
        if (evt.getEntity() instanceof HolyKnightEntity knight && !knight.m_9236_().f_46443_ && knight.m_20194_() != null) {
            CovenantsWorldData data = CovenantsWorldData.get(knight.m_20194_());
            CovenantsWorldData.Member pact = data.getMember(knight.m_20148_());
            if (pact == null) {
                return;
            }

            ServerPlayer master = knight.m_20194_().m_6846_().m_11259_(pact.master());
            // An offline or dead master takes no backlash; the damage depends on the pact level.
            if (master != null && master.m_6084_())
                master.m_6469_(CovenantHelper.brokenPact(master), pact.level().getDeathDamage());
            // The record is removed whether or not the master was hit.
            data.remove(knight.m_20148_());
            return;
        }
    }
}
