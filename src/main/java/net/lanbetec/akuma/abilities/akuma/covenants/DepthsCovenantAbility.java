/*
 * Registers a pact ability whose bind step promotes a target the user already holds at the
 * Shallows level to the Depths level. The registered core gives it fist and friendly source types
 * and a 200 cooldown tooltip, and the constructor adds a can-use check from AkumaHelper. bind
 * reports a refusal by returning a message, and reports success by returning null after writing
 * the new level to the world data.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.AkumaHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Punch-source pact bind at the Depths level. Only Shallows members of the user's pact can be drawn in.
 */
public class DepthsCovenantAbility extends CovenantPactAbility {

	public static final RegistryObject<AbilityCore<DepthsCovenantAbility>> INSTANCE = AkumaModRegistry.registerAbility("depths_covenant", "Depths Covenant", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of(
				"Punch a soul in the Shallows of your pact to draw them into the Depths.", null));
		return new AbilityCore.Builder<DepthsCovenantAbility>(id, name, AbilityCategory.DEVIL_FRUITS, DepthsCovenantAbility::new)
				.addDescriptionLine(desc)
				.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(200.0f))
				.setIcon(ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/coronation.png"))
				.setSourceType(SourceType.FIST, SourceType.FRIENDLY)
				.build("akuma");
	});

	public DepthsCovenantAbility(AbilityCore<DepthsCovenantAbility> core) {
		super(core);
		this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
	}

	@Override
	protected @Nullable Component bind(ServerPlayer user, ServerPlayer target, CovenantsWorldData data) {
		CovenantsWorldData.Member member = data.getMember(target.m_20148_());
		// One message covers all three failures: the target has no entry, belongs to another
		// master, or sits at any level other than Shallows. Because this runs before the capacity
		// check, a stranger gets this message rather than a room message.
		if (member == null || !member.master().equals(user.m_20148_()) || member.level() != CovenantLevel.SHALLOWS) {
			return CovenantMessages.NOT_SHALLOWS;
		}
		Component full = checkRoom(data, user, CovenantLevel.DEPTHS);
		if (full != null) {
			return full;
		}
		// The master stays the user and only the level changes. This happens only after both
		// checks pass, so a refused bind leaves the data untouched.
		data.set(target.m_20148_(), user.m_20148_(), CovenantLevel.DEPTHS);
		return null;
	}
}
