/*
 * Forge event listeners that apply demon rules to living entities, each acting only where
 * DemonHelper.isDemon holds for the entity involved. Size events scale demons up. Attack and
 * target-change events shield entities that DemonHelper.isProtectedFrom marks. Death events count
 * kills and then spare or free the demon, ability events cancel restricted abilities, and the
 * living tick drives hunting and periodic upkeep. Most handlers return early on the m_5776_ check
 * of the entity's level, so DemonHelper state changes only run on one side, and a command listener
 * blocks gorogue for demon targets.
 */
package net.lanbetec.akuma.handlers;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.api.demons.DemonHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;

@Mod.EventBusSubscriber(modid = "akuma")
public class DemonHandler {

    /**
     * Tick period for the upkeep block in onLivingTick; the particle burst uses twice this, so it
     * fires when f_19797_ is a multiple of 40.
     */
    private static final int SUPPRESS_INTERVAL = 20;
    /**
     * Tick period for hunting, half the upkeep period, so an uncommanded demon Mob re-runs
     * huntTarget twice as often as upkeep.
     */
    private static final int HUNT_INTERVAL = 10;

    // Demons are twice the normal size
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSize(EntityEvent.Size event) {
        // LOWEST priority makes this listener run after the others, so the doubling applies to
        // whatever size they have already set; non-living entities are left alone.
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        // Skips entities whose m_9236_ is still null, so isDemon is only asked once that value
        // exists.
        if (living.m_9236_() == null) return;
        if (DemonHelper.isDemon(living)) {
            event.setNewSize(event.getNewSize().m_20388_(2.0F));
            event.setNewEyeHeight(event.getNewEyeHeight() * 2.0F);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;
        // Only damage with a living source entity is handled; sourceless damage falls through
        // untouched.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        // A demon's hit on an entity it is protected from is cancelled unless the source carries
        // the f_268738_ tag, so tagged damage still lands.
        if (DemonHelper.isDemon(attacker) && DemonHelper.isProtectedFrom(victim, attacker) && !event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            event.setCanceled(true);
        } else if (DemonHelper.isDemon(victim) && attacker != victim && ImmortalityAbility.isStanceActive(attacker, HaoshokuHakiInfusionAbility.INSTANCE.get())) {
            // Otherwise, a demon struck by another entity holding the Haoshoku infusion stance has
            // the hit recorded, and a true result from recordHaoshoku frees the demon.
            if (DemonHelper.recordHaoshoku(victim, attacker)) DemonHelper.free(victim);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        // Only Mob victims count toward the killer's tally, so player kills and self-kills add
        // nothing.
        if (event.getSource().m_7639_() instanceof LivingEntity killer
                && killer != victim
                && DemonHelper.isDemon(killer)
                && victim instanceof Mob) {
            DemonHelper.addKill(killer);
        }

        if (!DemonHelper.isDemon(victim)) return;
        // Five kills is the threshold: getKills 5 cancels the death and keeps the demon in the
        // world with effects, while 4 lets the death go ahead.
        if (DemonHelper.getKills(victim) >= 5) {
            event.setCanceled(true);
            victim.m_21153_(victim.m_21233_());
            victim.m_20095_();
            victim.f_19789_ = 0.0F;
            if (victim.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123767_,
                        victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(),
                        80, 0.6, 1.0, 0.6, 0.4);
                level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                        SoundEvents.f_12513_, SoundSource.HOSTILE, 1.0F, 0.7F);
            }
            // Both branches call free, so a demon reaching this point is freed whether it is
            // spared or not.
            DemonHelper.free(victim);
        } else {
            DemonHelper.free(victim);
        }
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity demon = event.getEntity();
        if (demon.m_9236_().m_5776_()) return;
        LivingEntity next = event.getNewTarget();
        // A null target, or any target chosen by a non-demon, is never blocked.
        if (next == null || !DemonHelper.isDemon(demon)) {
            return;
        }
        if (DemonHelper.isProtectedFrom(next, demon)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAbilityCanUse(AbilityCanUseEvent event) {
        // Only players are filtered here; onAbilityUse checks every living entity at the Pre
        // stage, so non-player demons are stopped there.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!DemonHelper.isDemon(player)) {
            return;
        }
        if (DemonHelper.isRestricted(event.getAbility().getCore())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAbilityUse(AbilityUseEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!DemonHelper.isDemon(entity)) return;
        if (DemonHelper.isRestricted(event.getAbility().getCore())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        // Commanded demons skip huntTarget so their given orders are not overridden by hunting.
        if (entity instanceof Mob mob && entity.f_19797_ % HUNT_INTERVAL == 0
                && DemonHelper.isDemon(entity) && !DemonHelper.isCommanded(mob)) {
            DemonHelper.huntTarget(mob);
        }

        // The three upkeep calls run together in this order on each 20-tick boundary.
        if (entity.f_19797_ % SUPPRESS_INTERVAL == 0 && DemonHelper.isDemon(entity)) {
            DemonHelper.enforceRogue(entity);
            DemonHelper.suppressAbilities(entity);
            DemonHelper.grantImmortality(entity);
            // For example, f_19797_ values 40 and 80 emit particles while 20 and 60 do not.
            if (entity.f_19797_ % (SUPPRESS_INTERVAL * 2) == 0 && entity.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123745_,
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.6, entity.m_20189_(),
                        3, entity.m_20205_() * 0.4, entity.m_20206_() * 0.3, entity.m_20205_() * 0.4, 0.0);
            }
        }
    }

    // Demons are locked into the rogue faction, so block the command for them
    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        CommandContextBuilder<CommandSourceStack> context = event.getParseResults().getContext();
        // A parse with no nodes names no command; only the first node is compared to gorogue.
        if (context.getNodes().isEmpty()) return;
        if (!"gorogue".equals(context.getNodes().get(0).getNode().getName())) return;

        CommandSourceStack source = context.getSource();
        ServerPlayer target;
        try {
            // With a target argument, the context is built against the full input string to
            // resolve it; otherwise m_230896_ of the source supplies the target, which may be null
            // as checked below.
            target = context.getArguments().containsKey("target")
                    ? EntityArgument.m_91474_(context.build(event.getParseResults().getReader().getString()), "target")
                    : source.m_230896_();
        } catch (CommandSyntaxException ex) {
            // A target that fails to resolve leaves the command to run and report its own error.
            return;
        }

        // Cancelling stops the command, and ROGUE_LOCKED is sent back to the source through
        // m_81352_.
        if (target != null && DemonHelper.isDemon(target)) {
            event.setCanceled(true);
            source.m_81352_(DemonHelper.ROGUE_LOCKED);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Non-demon players log in without the m_6210_ call.
        if (!DemonHelper.isDemon(player)) return;
        player.m_6210_();
    }
}
