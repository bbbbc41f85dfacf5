package net.lanbetec.akuma.api.possession;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SSyncPossessionPacket;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCoreUnlockWrapper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/**
 * Possession of covenant members at DEPTHS or ABYSSAL level: the user is moved to the host,
 * the host is hidden and frozen with its camera on the user, and the user gains a share of the
 * host's stats and borrows its abilities until the possession ends.
 */
public class PossessionHelper {

    /** Share of the host's stats and max health given to the user. */
    public static final double STAT_SHARE = 0.5D;

    /** Host UUID, stored on the possessing player. */
    private static final String POSSESSING_TAG = "akumaPossessing";
    /** User UUID, stored on the possessed host. */
    private static final String POSSESSED_BY_TAG = "akumaPossessedBy";
    /** Registry keys of the abilities lent to the user. */
    private static final String LENT_TAG = "akumaPossessionLent";
    /** The user's position before possessing, to return to afterwards. */
    private static final String RETURN_TAG = "akumaPossessionReturn";

    /** Ability categories lent from the host to the user. */
    private static final Set<AbilityCategory> LENT_CATEGORIES = EnumSet.of(
            AbilityCategory.DEVIL_FRUITS, AbilityCategory.RACIAL, AbilityCategory.STYLE);

    /** Host attributes added to the user at {@link #STAT_SHARE}. */
    private static final List<Supplier<Attribute>> SHARED_STATS = List.of(
            () -> Attributes.f_22276_,
            () -> Attributes.f_22284_,
            () -> Attributes.f_22285_,
            () -> Attributes.f_22281_,
            () -> ModAttributes.PUNCH_DAMAGE.get(),
            () -> ModAttributes.TOUGHNESS.get());

    /** Host attributes multiplied down to zero while possessed. */
    private static final List<Supplier<Attribute>> SUPPRESSED_STATS = List.of(
            () -> Attributes.f_22279_,
            () -> ModAttributes.JUMP_HEIGHT.get(),
            () -> ForgeMod.ENTITY_REACH.get(),
            () -> ForgeMod.BLOCK_REACH.get());

    // --- relation ---

    /** Members of the master's covenant that the master can possess. */
    public static List<UUID> getPossessable(MinecraftServer server, UUID master) {
        CovenantsWorldData data = CovenantsWorldData.get(server);
        List<UUID> members = new ArrayList<>();
        // Each member is rechecked, so only members still bound to this master at DEPTHS or
        // ABYSSAL are returned.
        for (UUID member : data.getMembers(master)) {
            if (canPossess(server, master, member)) {
                members.add(member);
            }
        }
        return members;
    }

    /** The member is currently a pact of this master, at depth. */
    public static boolean canPossess(MinecraftServer server, UUID master, UUID member) {
        CovenantsWorldData.Member pact = CovenantsWorldData.get(server).getMember(member);
        // The level must be exactly DEPTHS or ABYSSAL. Other levels of the same covenant cannot be
        // possessed.
        return pact != null && pact.master().equals(master)
                && (pact.level() == CovenantLevel.DEPTHS || pact.level() == CovenantLevel.ABYSSAL);
    }

    /** Host currently possessed by this player, or null. */
    @Nullable
    public static UUID getHost(Player user) {
        CompoundTag data = getData(user);
        return data.m_128403_(POSSESSING_TAG) ? data.m_128342_(POSSESSING_TAG) : null;
    }

    /** Whether this player is possessed, by the flag or by the persisted tag. */
    public static boolean isPossessed(Player player) {
        // The persisted tag keeps this true even when the flag is not set on this player instance.
        return ((IAkumaPossessable) player).akuma$isPossessed() || getData(player).m_128403_(POSSESSED_BY_TAG);
    }

    // --- ride (while possessing) ---

    /** Records the user's position, moves the user to the host and starts the possession. */
    public static void possess(ServerPlayer user, ServerPlayer host) {
        // The return point is recorded before the teleport, because afterwards the user stands at
        // the host's position.
        CompoundTag back = new CompoundTag();
        back.m_128359_("dimension", user.m_9236_().m_46472_().m_135782_().toString());
        back.m_128347_("x", user.m_20185_());
        back.m_128347_("y", user.m_20186_());
        back.m_128347_("z", user.m_20189_());
        back.m_128350_("yaw", user.m_146908_());
        back.m_128350_("pitch", user.m_146909_());
        if (!getData(user).m_128441_(RETURN_TAG)) {
            getData(user).m_128365_(RETURN_TAG, back);
        }

        user.m_8999_(host.m_284548_(), host.m_20185_(), host.m_20186_(), host.m_20189_(),
                host.m_146908_(), host.m_146909_());
        // Both directions are stored so either player can later be cleaned up on their own.
        getData(user).m_128362_(POSSESSING_TAG, host.m_20148_());
        getData(host).m_128362_(POSSESSED_BY_TAG, user.m_20148_());
        ((IAkumaPossessable) host).akuma$setPossessed(true);

        // Suppress the host's own movement and reach.
        for (int i = 0; i < SUPPRESSED_STATS.size(); i++) {
            AttributeInstance instance = host.m_21051_(SUPPRESSED_STATS.get(i).get());
            if (instance != null) {
                // Any earlier modifier with this id is cleared before the new one is added, so
                // repeating possess does not stack suppression.
                instance.m_22120_(suppressId(i));
                // MULTIPLY_TOTAL with -1 scales the final value by (1 - 1) = 0, so a speed of 0.1
                // becomes 0.
                instance.m_22118_(new AttributeModifier(suppressId(i), "Akuma Possession Suppression", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
        lendAbilities(user, host);
        refreshStats(user, host);
        // Add a share of the host's max health to the user.
        user.m_21153_(user.m_21223_() + (float) (host.m_21233_() * STAT_SHARE));
        hold(user, host);
        sync(user);
    }

    /**
     * Keeps the host hidden, without physics, in the user's level and with its camera on the user.
     */
    public static void hold(ServerPlayer user, ServerPlayer host) {
        host.m_6842_(true);
        host.f_19794_ = true;
        host.f_19789_ = 0.0F;
        // Within the same level the host is left where it is. Only a level mismatch moves it, so
        // hold can be called again without re-teleporting.
        if (host.m_9236_() != user.m_9236_()) {
            host.m_8999_(user.m_284548_(), user.m_20185_(), user.m_20186_(), user.m_20189_(), user.m_146908_(), user.m_146909_());
        }
        if (host.m_8954_() != user) {
            host.m_9213_(user);
        }
    }

    /** Mirrors the host's stats onto the user at the share ratio. */
    public static void refreshStats(ServerPlayer user, ServerPlayer host) {
        for (int i = 0; i < SHARED_STATS.size(); i++) {
            Attribute attribute = SHARED_STATS.get(i).get();
            AttributeInstance userInstance = user.m_21051_(attribute);
            AttributeInstance hostInstance = host.m_21051_(attribute);
            if (userInstance == null || hostInstance == null) {
                continue;
            }
            // Only rebuild the modifier when the host's value changed.
            double bonus = hostInstance.m_22135_() * STAT_SHARE;
            AttributeModifier existing = userInstance.m_22111_(shareId(i));
            // An exact comparison is enough here, because an unchanged host value gives the same
            // product. A host value of 8 gives a bonus of 4 each time, and the modifier is kept.
            if (existing == null || existing.m_22218_() != bonus) {
                userInstance.m_22120_(shareId(i));
                userInstance.m_22118_(new AttributeModifier(shareId(i), "Akuma Possession Share", bonus, AttributeModifier.Operation.ADDITION));
            }
        }
        // A shrinking bonus can leave the user above its own max health.
        if (user.m_21223_() > user.m_21233_()) {
            user.m_21153_(user.m_21233_());
        }
    }

    // --- teardown ---

    /** Ends the possession from the user's side: removes the shared stats and lent abilities,
     *  releases the host and returns the user to the recorded position. */
    public static void releaseUser(ServerPlayer user) {
        // The host id must be read before the tag is removed, since getHost returns null
        // afterwards.
        UUID hostId = getHost(user);
        getData(user).m_128473_(POSSESSING_TAG);
        reclaimAbilities(user);
        for (int i = 0; i < SHARED_STATS.size(); i++) {
            AttributeInstance instance = user.m_21051_(SHARED_STATS.get(i).get());
            if (instance != null) {
                instance.m_22120_(shareId(i));
            }
        }
        // Removing the shares can lower the maximum below current health, the same as in
        // refreshStats.
        if (user.m_21223_() > user.m_21233_()) {
            user.m_21153_(user.m_21233_());
        }
        // Only an online host is released here. An offline host keeps its tag until cleanup runs
        // for that host.
        ServerPlayer host = hostId == null ? null : user.f_8924_.m_6846_().m_11259_(hostId);
        if (host != null) {
            releaseHost(host);
            // The host is placed where the user stands now, before the user is sent back to the
            // recorded point.
            host.m_8999_(user.m_284548_(), user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    user.m_146908_(), user.m_146909_());
        }
        sync(user);
        returnUser(user);
    }

    /** Teleports the user back to the recorded position, if one is stored and the user is alive. */
    private static void returnUser(ServerPlayer user) {
        // The tag is removed even when the return is skipped, so a stale point is never reused.
        CompoundTag back = getData(user).m_128469_(RETURN_TAG);
        getData(user).m_128473_(RETURN_TAG);
        // An empty compound means no return point was stored.
        if (back.m_128456_() || !user.m_6084_()) {
            return;
        }

        // If the stored dimension does not resolve, or its level cannot be found, the user stays
        // where they are.
        ResourceLocation dimension = ResourceLocation.m_135820_(back.m_128461_("dimension"));
        ServerLevel level = dimension == null ? null
                : user.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimension));
        if (level == null) {
            return;
        }
        user.m_8999_(level, back.m_128459_("x"), back.m_128459_("y"), back.m_128459_("z"),
                back.m_128457_("yaw"), back.m_128457_("pitch"));
        user.f_19789_ = 0.0F;
    }

    /** Sends the user's possession state to itself and to tracking players. */
    public static void sync(ServerPlayer user) {
        AkumaNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> user),
                new SSyncPossessionPacket(user.m_20148_(), getHost(user)));
    }

    /** Sends the user's possession state to one viewer. */
    public static void syncTo(ServerPlayer user, ServerPlayer viewer) {
        AkumaNetwork.sendTo(new SSyncPossessionPacket(user.m_20148_(), getHost(user)), viewer);
    }

    /** Gives the body back to the host: clears the flag and suppression, restores physics and
     *  visibility, and returns its camera to itself. */
    public static void releaseHost(ServerPlayer host) {
        // This works from the host alone, so cleanup can call it without knowing the user.
        getData(host).m_128473_(POSSESSED_BY_TAG);
        ((IAkumaPossessable) host).akuma$setPossessed(false);
        for (int i = 0; i < SUPPRESSED_STATS.size(); i++) {
            AttributeInstance instance = host.m_21051_(SUPPRESSED_STATS.get(i).get());
            if (instance != null) {
                instance.m_22120_(suppressId(i));
            }
        }
        host.f_19794_ = false;
        host.m_6842_(false);
        host.f_19789_ = 0.0F;
        host.m_9213_(host);
    }

    /**
     * Undoes any possession state the player still carries, as user or as host.
     */
    public static void cleanup(ServerPlayer player) {
        // Any leftover user-side tag triggers a full releaseUser, which already tolerates a
        // missing host or return point.
        if (getData(player).m_128441_(POSSESSING_TAG) || getData(player).m_128441_(LENT_TAG)
                || getData(player).m_128441_(RETURN_TAG)) {
            releaseUser(player);
        }
        // This is checked after the user branch, so a player carrying both sides' state is reset
        // on both.
        if (getData(player).m_128441_(POSSESSED_BY_TAG) || ((IAkumaPossessable) player).akuma$isPossessed()) {
            releaseHost(player);
        }
    }

    // --- ability lending ---

    /** Copies the host's lendable abilities onto the user, recording which were actually
     *  added so only those are taken back. */
    private static void lendAbilities(ServerPlayer user, ServerPlayer host) {
        IAbilityData userProps = AbilityCapability.get(user).orElse(null);
        IAbilityData hostProps = AbilityCapability.get(host).orElse(null);
        if (userProps == null || hostProps == null) {
            return;
        }
        ListTag lent = getData(user).m_128437_(LENT_TAG, 8);
        for (AbilityCoreUnlockWrapper<?> wrapper : hostProps.getUnlockedAbilities()) {
            AbilityCore<?> core = wrapper.getAbilityCore();
            // COMMAND unlocks on the host are not lent on. Lent abilities carry that unlock type
            // themselves.
            if (core == null || wrapper.getUnlockType() == AbilityUnlock.COMMAND) {
                continue;
            }
            if (!LENT_CATEGORIES.contains(core.getCategory())) {
                continue;
            }
            if (userProps.hasUnlockedAbility(core)) {
                continue;   // the user already has it — not lent, so not taken back
            }
            // A key is recorded only when the add succeeded, so reclaiming never removes what was
            // not added here.
            if (userProps.addUnlockedAbility(core, AbilityUnlock.COMMAND)) {
                lent.add(StringTag.m_129297_(core.getRegistryKey().toString()));
            }
        }
        // The list is stored even when empty, and it extends any earlier list.
        getData(user).m_128365_(LENT_TAG, lent);
        ModNetwork.sendTo(new SSyncAbilityDataPacket(user), user);
    }

    /** Removes the abilities {@link #lendAbilities} granted, read back from the tag. */
    private static void reclaimAbilities(ServerPlayer user) {
        // 8 is the string tag type
        ListTag lent = getData(user).m_128437_(LENT_TAG, 8);
        // The tag is removed up front, so a second reclaim finds nothing to remove.
        getData(user).m_128473_(LENT_TAG);
        IAbilityData props = AbilityCapability.get(user).orElse(null);
        if (props == null || lent.isEmpty()) {
            return;
        }
        for (int i = 0; i < lent.size(); i++) {
            // Recorded keys whose ability no longer resolves are skipped.
            AbilityCore<?> core = AbilityCore.get(ResourceLocation.parse(lent.m_128778_(i)));
            if (core == null) {
                continue;
            }
            // Stop a running continuous lent ability before removing it.
            IAbility active = props.getEquippedOrPassiveAbility(core);
            if (active != null) {
                active.getComponent(ModAbilityComponents.CONTINUOUS.get()).ifPresent(component -> {
                    if (component.isContinuous()) {
                        component.stopContinuity(user);
                    }
                });
            }
            // The ability is unequipped and dropped from passives before its unlock is considered.
            props.removeEquippedAbility(core);
            props.removePassiveAbility(core);

            // Only command-unlocks are removed.
            if (props.getUnlockTypeForAbility(core) == AbilityUnlock.COMMAND) {
                props.removeUnlockedAbility(core);
            }
        }
        ModNetwork.sendTo(new SSyncAbilityDataPacket(user), user);
    }

    // --- helpers ---

    private static UUID shareId(int index) {
        // Name-based UUIDs give the same id for the same index on every call and after restarts.
        // The id is tied to list position, so reordering SHARED_STATS changes which modifier an id
        // refers to.
        return UUID.nameUUIDFromBytes(("akuma_possession_share_" + index).getBytes());
    }

    private static UUID suppressId(int index) {
        // The distinct prefix keeps suppression ids apart from share ids at the same index.
        return UUID.nameUUIDFromBytes(("akuma_possession_suppress_" + index).getBytes());
    }

    private static CompoundTag getData(Player player) {
        // Putting the compound back attaches a newly created one, so writes through the returned
        // tag are kept.
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        return persisted;
    }
}
