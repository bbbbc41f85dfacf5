/*
 * Promotes a player from the Depths rank to the Abyssal rank of the user's pact when the user
 * strikes them during the stance opened by CovenantPactAbility. The base class calls bind on the
 * server with both players and the world's covenant data. A null return counts as a bind: the base
 * class then records the member's name, refreshes them and starts the full cooldown. A returned
 * message is sent to the user instead, and only the short miss cooldown follows.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/** A covenant pact ability that draws a Depths member of the user's pact into the Abyssal rank by
 *  punching them. */
public class AbyssalCovenantAbility extends CovenantPactAbility {
    public static final RegistryObject<AbilityCore<AbyssalCovenantAbility>> INSTANCE = AkumaModRegistry.registerAbility("abyssal_covenant", "Abyssal Covenant", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[] { ImmutablePair.of("Punch a soul in the Depths of your pact to drag them into the Abyss, letting them bind others to your pact.", null) });
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbyssalCovenantAbility::new)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                .setIcon(ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/descension.png"))
                .setSourceType(SourceType.FIST, SourceType.FRIENDLY)
                .build("akuma");
    });

    public AbyssalCovenantAbility(AbilityCore<AbyssalCovenantAbility> core) {
        super(core);
    }

    @Override
    @Nullable
    protected Component bind(ServerPlayer user, ServerPlayer target, CovenantsWorldData data) {
        // The target must already be a member with the user as master and at Depths rank; a
        // stranger, a member of another pact or one already Abyssal all get the same Depths
        // message.
        CovenantsWorldData.Member member = data.getMember(target.m_20148_());
        if (member == null || !member.master().equals(user.m_20148_()) || member.level() != CovenantLevel.DEPTHS)
            return CovenantMessages.NOT_DEPTHS;

        // Room is checked only after the rank check, so an ineligible target gets the rank message
        // even when the user's Abyss is full.
        Component full = checkRoom(data, user, CovenantLevel.ABYSSAL);
        if (full != null)
            return full;

        // Records the target under the user at Abyssal rank; the base class handles the name and
        // refresh afterwards.
        data.set(target.m_20148_(), user.m_20148_(), CovenantLevel.ABYSSAL);
        return null;
    }
}
