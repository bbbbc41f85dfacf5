/*
 * Lets a user bind a punched player as a Shallows member of a pact stored in CovenantsWorldData.
 * The constructor gates use: a user carrying the ABYSSAL_COVENANT visual passes outright, and
 * anyone else must pass AkumaHelper's point check. bind first works out which master the pact
 * belongs to. It then refuses with a message when the target is that master, already belongs to
 * any pact, or the master's Shallows level is full. Otherwise it writes the membership and returns
 * null.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.AkumaHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Binds a punched player into the Shallows level of the user's pact
 * (see {@link ShallowsPassiveAbility} for the granted stats).
 */
public class ShallowsCovenantAbility extends CovenantPactAbility {

    public static final RegistryObject<AbilityCore<ShallowsCovenantAbility>> INSTANCE = AkumaModRegistry.registerAbility("shallows_covenant",
            "Shallows Covenant", (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("akuma", id,
                        Pair.of("Punch another to bind their soul into the Shallows of your pact, granting them strength and immortality.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, ShallowsCovenantAbility::new)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(200.0F))
                        .setIcon(ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/initiation.png"))
                        .setSourceType(SourceType.FIST, SourceType.FRIENDLY)
                        .build("akuma");
            });

    public ShallowsCovenantAbility(AbilityCore<ShallowsCovenantAbility> core) {
        super(core);
        // The visual check short-circuits, so with ABYSSAL_COVENANT the point requirement is never
        // consulted.
        this.addCanUseCheck((user, ability) -> AkumaVisuals.has(user, AkumaVisual.ABYSSAL_COVENANT)
                ? Result.success() : AkumaHelper.requiresEitherPoint(user, ability));
    }

    /**
     * Returns null after storing the membership and a refusal message otherwise; the checks run in
     * a fixed order, so the first one that fails decides the message and nothing is written.
     */
    @Override
    protected @Nullable Component bind(ServerPlayer user, ServerPlayer target, CovenantsWorldData data) {
        // Any user who is not Abyssal, whether a member of another level or no member at all,
        // becomes the master. Example: Abyssal member A under master M punches T, giving (T, M,
        // SHALLOWS); Shallows member S punching T gives (T, S, SHALLOWS).
        CovenantsWorldData.Member userMember = data.getMember(user.m_20148_());
        // An Abyssal member binds new members under their own master.
        UUID rootMaster = userMember != null && userMember.level() == CovenantLevel.ABYSSAL
                ? userMember.master() : user.m_20148_();

        // Compared against the master, not the user, so an Abyssal member punching their own
        // master gets SELF.
        if (target.m_20148_().equals(rootMaster)) {
            return CovenantMessages.SELF;
        }
        // A membership at any level, under any master, blocks rebinding.
        if (data.getMember(target.m_20148_()) != null) {
            return CovenantMessages.ALREADY_BOUND;
        }
        // The cap counts Shallows members per master, so all Abyssal members sharing one master
        // fill a single shared quota.
        if (data.count(rootMaster, CovenantLevel.SHALLOWS) >= CovenantLevel.SHALLOWS.getMaxMembers()) {
            return CovenantMessages.full(CovenantLevel.SHALLOWS);
        }
        data.set(target.m_20148_(), rootMaster, CovenantLevel.SHALLOWS);
        return null;
    }
}
