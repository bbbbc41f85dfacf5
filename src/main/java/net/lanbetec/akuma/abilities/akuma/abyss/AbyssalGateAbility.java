/*
 * Runs a three-mode ability for a player who belongs to a pact network. CREATE places a numbered
 * portal through AbyssPortalHelper, TELEPORT moves the user from the portal they stand on to a
 * chosen portal, and SUMMON pulls a chosen network member to the user. Each use goes through
 * onUse, which resolves the network and then branches on the current mode and on user.m_6144_():
 * one branch picks a target and the other acts on it. The picked portal number and summon target
 * stay on the instance between uses and are written to and read from NBT.
 */
package net.lanbetec.akuma.abilities.akuma.abyss;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import net.lanbetec.akuma.abilities.akuma.covenants.CovenantMessages;
import net.lanbetec.akuma.api.covenants.AbyssPortalHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.data.world.AbyssPortalsWorldData;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/** Abyss portal ability with three modes: create, teleport and summon. */
public class AbyssalGateAbility extends Ability {

    private static final Component CREATE_NAME = Component.m_237115_(AkumaModRegistry.registerName(
            AkumaModRegistry.I18nCategory.ABILITY, "abyssal_gate_create", "Abyssal Gate: Create"));
    private static final Component TELEPORT_NAME = Component.m_237115_(AkumaModRegistry.registerName(
            AkumaModRegistry.I18nCategory.ABILITY, "abyssal_gate_teleport", "Abyssal Gate: Teleport"));
    private static final Component SUMMON_NAME = Component.m_237115_(AkumaModRegistry.registerName(
            AkumaModRegistry.I18nCategory.ABILITY, "abyssal_gate_summon", "Abyssal Gate: Summon"));
    private static final Component SUMMON_EMPTY = Component.m_237115_(AkumaModRegistry.registerName(
            "akuma.portal.summon_empty", "No pact holders can be summoned."));
    /**
     * Kept as a key string rather than a Component because cycleSummon formats it with four
     * arguments: the name, the level name, a 1-based position and the list size.
     */
    private static final String SUMMON_SELECTED = AkumaModRegistry.registerName(
            "akuma.portal.summon_selected", "Selected to summon: %s (%s) %s/%s");

    /**
     * CREATE, TELEPORT and SUMMON cooldowns also feed the tooltip lines in INSTANCE, so changing
     * one changes both the wait and what is shown. CYCLE_COOLDOWN applies to both picking branches
     * and has no tooltip line.
     */
    private static final float CREATE_COOLDOWN = 100F;
    private static final float CYCLE_COOLDOWN = 5F;
    private static final float TELEPORT_COOLDOWN = 1200F;
    private static final float SUMMON_COOLDOWN = 1200F;

    /**
     * Registers the ability with one plain description and one advanced block per mode, each built
     * by modeTooltip.
     */
    public static final RegistryObject<AbilityCore<AbyssalGateAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "abyssal_gate", "Abyssal Gate", (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS,
                            AbyssalGateAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", id,
                            new Pair[]{ImmutablePair.of("Carves a numbered abyss pentagram into the ground. Those "
                                    + "bound to the pact can stand upon one and step through to another. Crouch "
                                    + "while teleporting to choose the destination. Those of the Depths or deeper "
                                    + "can summon pact holders to them, crouching to choose who.", null)}))
                    .addAdvancedDescriptionLine(modeTooltip(CREATE_NAME, CREATE_COOLDOWN))
                    .addAdvancedDescriptionLine(modeTooltip(TELEPORT_NAME, TELEPORT_COOLDOWN))
                    .addAdvancedDescriptionLine(modeTooltip(SUMMON_NAME, SUMMON_COOLDOWN))
                    .build("akuma"));

    /**
     * Starts in CREATE. Every mode change runs onModeChange, which can force the mode back to
     * CREATE.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.CREATE)
            .addChangeModeEvent((entity, ability, mode) -> onModeChange(entity, ability, mode));

    /**
     * -1 means no portal has been picked. cycle resets it to -1 when no other portal exists, and
     * loadAdditional falls back to -1 when the tag is absent.
     */
    private int destination = -1;
    /**
     * Stays null until cycleSummon picks someone. summon clears it once that member is no longer
     * summonable.
     */
    private UUID summonTarget;

    public AbyssalGateAbility(AbilityCore<AbyssalGateAbility> core) {
        super(core);
        this.addComponents(new AbilityComponent[]{this.altModeComponent});
        this.addUseEvent(this::onUse);
    }

    /**
     * Each block is a blank line, then the mode name in green, then the cooldown line for that
     * mode's value.
     */
    private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Component name, float cooldown) {
        return new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE,
                (entity, ability) -> name.m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                (entity, ability) -> CooldownComponent.getTooltip(cooldown).expand(entity, ability)};
    }

    /**
     * Switching into SUMMON without passing canCreate puts the mode back to CREATE and returns
     * false, leaving the display name unchanged. Entities that are not ServerPlayer skip this
     * check. Otherwise the display name follows the new mode.
     */
    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        if (mode == Mode.SUMMON && entity instanceof ServerPlayer user && !AbyssPortalHelper.canCreate(user)) {
            this.altModeComponent.setMode(entity, Mode.CREATE);
            return false;
        }
        Component component = switch (mode) {
            case CREATE -> CREATE_NAME;
            case TELEPORT -> TELEPORT_NAME;
            case SUMMON -> SUMMON_NAME;
        };
        this.setDisplayName(component);
        return true;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof ServerPlayer user)) {
            return;
        }
        // A null network ends the use at once, so no cooldown starts.
        UUID network = AbyssPortalHelper.getNetwork(user);
        if (network == null) {
            return;
        }

        if (this.altModeComponent.isMode(Mode.CREATE)) {
            this.create(user, network);
        } else if (this.altModeComponent.isMode(Mode.SUMMON)) {
            // Checked again at use time, because the guard in onModeChange runs only when the mode
            // is switched.
            if (!AbyssPortalHelper.canCreate(user)) {
                return;
            }
            if (user.m_6144_()) {
                this.cycleSummon(user, network);
            } else {
                this.summon(user, network);
            }
        } else if (user.m_6144_()) {
            this.cycle(user, network);
        } else {
            this.teleport(user, network);
        }
    }

    /**
     * Three gates, each returning without a cooldown: canCreate must pass, portalAt must not
     * report a positive portal number at the user's spot, and create must not return a negative
     * number.
     */
    private void create(ServerPlayer user, UUID network) {
        if (!AbyssPortalHelper.canCreate(user)) {
            return;
        }
        if (AbyssPortalHelper.portalAt(user, network) > 0) {
            return;
        }
        if (AbyssPortalHelper.create(user, network) < 0) {
            return;
        }
        this.cooldownComponent.startCooldown(user, CREATE_COOLDOWN);
    }

    private void cycle(ServerPlayer user, UUID network) {
        // current is whatever portalAt reports. If that is not a key in the map, the remove below
        // changes nothing.
        int current = AbyssPortalHelper.portalAt(user, network);
        List<Integer> options = new ArrayList<>(AbyssPortalsWorldData.get(user.f_8924_).getPortals(network).keySet());
        // Integer.valueOf makes this List.remove(Object), which drops the value itself; passing a
        // plain int would remove by index instead.
        options.remove(Integer.valueOf(current));

        if (options.isEmpty()) {
            this.destination = -1;
            user.m_5661_(CovenantMessages.PORTAL_NO_DESTINATIONS, true);
            return;
        }

        // Takes the first option above the last choice, in list order, and wraps to the first
        // option. For example, with keys [1, 3, 4] in that order and destination 3 it picks 4, and
        // the next use wraps to 1.
        this.destination = options.stream().filter(number -> number > this.destination)
                .findFirst().orElse(options.get(0));
        user.m_5661_(Component.m_237110_(CovenantMessages.PORTAL_DESTINATION, this.destination), true);
        this.cooldownComponent.startCooldown(user, CYCLE_COOLDOWN);
    }

    private void teleport(ServerPlayer user, UUID network) {
        int current = AbyssPortalHelper.portalAt(user, network);
        if (current < 0) {
            return;
        }
        // Choosing the portal the user already stands on yields null, so nothing happens.
        AbyssPortalsWorldData.Portal target = this.destination == current ? null
                : AbyssPortalsWorldData.get(user.f_8924_).getPortal(network, this.destination);
        if (target == null) {
            return;
        }
        // The cooldown starts only when the helper reports that the teleport happened.
        if (AbyssPortalHelper.teleport(user, target)) {
            this.cooldownComponent.startCooldown(user, TELEPORT_COOLDOWN);
        }
    }

    /**
     * Excludes the user and members with no Member record. ABYSSAL members are excluded unless the
     * user's own UUID is the network id.
     */
    private static List<UUID> getSummonable(ServerPlayer user, UUID network) {
        CovenantsWorldData data = CovenantsWorldData.get(user.f_8924_);
        boolean isMaster = network.equals(user.m_20148_());
        List<UUID> members = new ArrayList<>();
        for (UUID member : data.getMembers(network)) {
            CovenantsWorldData.Member pact = data.getMember(member);
            if (!member.equals(user.m_20148_()) && pact != null
                    && (pact.level() != CovenantLevel.ABYSSAL || isMaster)) {
                members.add(member);
            }
        }
        return members;
    }

    private void cycleSummon(ServerPlayer user, UUID network) {
        List<UUID> members = getSummonable(user, network);
        if (members.isEmpty()) {
            this.summonTarget = null;
            user.m_5661_(SUMMON_EMPTY, true);
            return;
        }

        // indexOf gives -1 for a null or stale target, so the pick restarts at 0. With 3 members
        // and the target at index 2, (2 + 1) % 3 = 0 wraps back to the first.
        int index = (members.indexOf(this.summonTarget) + 1) % members.size();
        this.summonTarget = members.get(index);
        CovenantsWorldData data = CovenantsWorldData.get(user.f_8924_);
        // Not null here, since getSummonable kept only members whose record exists in the same
        // data.
        CovenantsWorldData.Member pact = data.getMember(this.summonTarget);
        user.m_5661_(Component.m_237110_(SUMMON_SELECTED, data.getName(this.summonTarget),
                CovenantMessages.levelName(pact.level()), index + 1, members.size()), true);
        this.cooldownComponent.startCooldown(user, CYCLE_COOLDOWN);
    }

    private void summon(ServerPlayer user, UUID network) {
        // Re-validated against the current list, because membership or level may have changed
        // since the pick.
        if (this.summonTarget == null || !getSummonable(user, network).contains(this.summonTarget)) {
            this.summonTarget = null;
            return;
        }

        Entity target = findEntity(user, this.summonTarget);
        // Any failed check returns without a cooldown: the entity was not found, m_6084_ is false,
        // or either side is in a challenge dimension.
        if (target == null || !target.m_6084_()
                || NuWorld.isChallengeDimension(target.m_9236_())
                || NuWorld.isChallengeDimension(user.m_9236_())) {
            return;
        }

        ServerLevel destination = user.m_284548_();
        // Burst at the origin first, because the target's position changes once it is moved.
        burst((ServerLevel) target.m_9236_(), target.m_20182_());
        // moveTo may return a different entity object after a dimension change, so later steps use
        // arrived and not target.
        Entity arrived = moveTo(target, destination, user.m_20182_(), user.m_146908_());
        if (arrived == null) {
            return;
        }
        burst(destination, arrived.m_20182_());

        if (arrived instanceof Mob mob) {
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
        }
        this.cooldownComponent.startCooldown(user, SUMMON_COOLDOWN);
    }

    /**
     * Checks the player list first, then scans each level in turn, returning the first match or
     * null.
     */
    private static Entity findEntity(ServerPlayer user, UUID uuid) {
        ServerPlayer player = user.f_8924_.m_6846_().m_11259_(uuid);
        if (player != null) {
            return player;
        }
        for (ServerLevel level : user.f_8924_.m_129785_()) {
            Entity entity = level.m_8791_(uuid);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Three paths. A ServerPlayer goes through m_8999_ and keeps its own m_146909_. An entity
     * already in the destination level is repositioned in place. Anything else uses
     * changeDimension with a custom ITeleporter. Each path lands 0.1 above the user's y.
     */
    private static Entity moveTo(Entity entity, ServerLevel destination, Vec3 pos, float yRot) {
        if (entity instanceof ServerPlayer player) {
            player.m_8999_(destination, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, yRot, player.m_146909_());
            return player;
        }
        if (entity.m_9236_() == destination) {
            entity.m_6021_(pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_);
            return entity;
        }
        return entity.changeDimension(destination, new ITeleporter() {
            @Override
            public Entity placeEntity(Entity moved, ServerLevel current, ServerLevel target, float yaw,
                                      Function<Boolean, Entity> repositionEntity) {
                return repositionEntity.apply(false);
            }

            @Override
            public PortalInfo getPortalInfo(Entity moved, ServerLevel target,
                                            Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                // The arrival point is fixed at the user's coordinates, with the user's yaw and
                // the moved entity's own m_146909_.
                return new PortalInfo(new Vec3(pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_), Vec3.f_82478_,
                        yRot, moved.m_146909_());
            }

            @Override
            public boolean playTeleportSound(ServerPlayer player, ServerLevel source, ServerLevel target) {
                // Returning false from playTeleportSound leaves burst as the only sound at the
                // arrival point.
                return false;
            }
        });
    }

    private static void burst(ServerLevel level, Vec3 pos) {
        // Two particle sets, 40 and 15 of them, centred 1.0 and 0.5 above pos, plus one sound at
        // pos itself.
        level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 40, 0.6, 1.0, 0.6, 0.02);
        level.m_8767_(ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 15, 0.5, 0.5, 0.5, 0.02);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    @Override
    public void saveAdditional(CompoundTag nbt) {
        super.saveAdditional(nbt);
        // destination is always written, and summonTarget only when set. loadAdditional mirrors
        // this, so absent keys give -1 and null.
        nbt.m_128405_("portalDestination", this.destination);
        if (this.summonTarget != null) {
            nbt.m_128362_("summonTarget", this.summonTarget);
        }
    }

    @Override
    public void loadAdditional(CompoundTag nbt) {
        super.loadAdditional(nbt);
        this.destination = nbt.m_128441_("portalDestination") ? nbt.m_128451_("portalDestination") : -1;
        this.summonTarget = nbt.m_128403_("summonTarget") ? nbt.m_128342_("summonTarget") : null;
    }

    /**
     * Declaration order is the order AltModeComponent works with. CREATE is the starting mode.
     */
    public enum Mode {
        CREATE,
        TELEPORT,
        SUMMON
    }

}
