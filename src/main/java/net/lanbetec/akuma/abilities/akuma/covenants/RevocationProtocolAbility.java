/*
 * Runs a two-mode ability over the user's entries in CovenantsWorldData. Select advances a stored
 * target UUID through the members listed under the user. Revoke deletes the selected member's
 * entry and, if the lookup finds that player, passes Float.MAX_VALUE with a
 * CovenantHelper.brokenPact source to m_6469_. Select always starts a short cooldown, while Revoke
 * starts a longer one only when revoke succeeds. There is no continuous phase, so mode changes are
 * never refused, and the selected UUID is saved to and loaded from NBT.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Pact revocation. Select cycles through the souls bound to the user's pact; Revoke executes
 * the selected soul, removing its entry so the pact's backlash never reaches the user.
 */
public class RevocationProtocolAbility extends Ability {

	private static final Component SELECT_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "revocation_protocol_select", "Revocation Protocol: Select"));
	private static final Component REVOKE_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "revocation_protocol_revoke", "Revocation Protocol: Revoke"));

	private static final float SELECT_COOLDOWN = 10.0f;
	private static final float REVOKE_COOLDOWN = 100.0f;

	public static final RegistryObject<AbilityCore<RevocationProtocolAbility>> INSTANCE = AkumaModRegistry.registerAbility("revocation_protocol", "Revocation Protocol", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of(
				"From anywhere, the user selects a soul bound to their pact and executes them, severing the "
						+ "pact without suffering its backlash.", null));
		return new AbilityCore.Builder<RevocationProtocolAbility>(id, name, AbilityCategory.DEVIL_FRUITS, RevocationProtocolAbility::new)
				.addDescriptionLine(desc)
				.addAdvancedDescriptionLine(modeTooltip(SELECT_NAME, SELECT_COOLDOWN))
				.addAdvancedDescriptionLine(modeTooltip(REVOKE_NAME, REVOKE_COOLDOWN))
				.build("akuma");
	});

	private final AltModeComponent<RevocationProtocolAbility.Mode> altModeComponent = new AltModeComponent<>(this, RevocationProtocolAbility.Mode.class, RevocationProtocolAbility.Mode.SELECT).addChangeModeEvent((entity, ability, mode) -> this.onModeChange(entity, ability, mode));

	/**
	 * Target UUID. It is set by selectNext, cleared by every revoke attempt whether or not it
	 * succeeds, and persisted across loads.
	 */
	private @Nullable UUID selected;

	public RevocationProtocolAbility(AbilityCore<RevocationProtocolAbility> core) {
		super(core);

		this.addComponents(this.altModeComponent);

		this.addUseEvent(this::onUse);
	}

	private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Component name, float cooldown) {
		return new AbilityDescriptionLine.IDescriptionLine[]{
				AbilityDescriptionLine.NEW_LINE,
				(entity, ability) -> name.m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
				(entity, ability) -> CooldownComponent.getTooltip(cooldown).expand(entity, ability)
		};
	}

	private boolean onModeChange(LivingEntity entity, IAbility ability, RevocationProtocolAbility.Mode mode) {
		// Always returns true, so switching between Select and Revoke is never blocked.
		this.setDisplayName(mode == RevocationProtocolAbility.Mode.SELECT ? SELECT_NAME : REVOKE_NAME);
		return true;
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		if (!(entity instanceof ServerPlayer user)) {
			return;
		}
		// The world data is looked up on every use, so selection and revocation both see the
		// current membership.
		CovenantsWorldData data = CovenantsWorldData.get(user.f_8924_);
		if (this.altModeComponent.isMode(RevocationProtocolAbility.Mode.SELECT)) {
			this.selectNext(user, data);
			this.cooldownComponent.startCooldown(user, SELECT_COOLDOWN);
		} else if (this.revoke(user, data)) {
			this.cooldownComponent.startCooldown(user, REVOKE_COOLDOWN);
		}
	}

	private void selectNext(ServerPlayer user, CovenantsWorldData data) {
		List<UUID> members = data.getMembers(user.m_20148_());
		if (members.isEmpty()) {
			this.selected = null;
			return;
		}
		// An absent or null selection gives indexOf -1, so the cycle restarts at 0. With four
		// members and the second one selected, (1 + 1) % 4 picks index 2.
		int index = (members.indexOf(this.selected) + 1) % members.size();
		this.selected = members.get(index);
	}

	private boolean revoke(ServerPlayer user, CovenantsWorldData data) {
		CovenantsWorldData.Member member = this.selected == null ? null : data.getMember(this.selected);
		// The entry must still exist and still belong to the user. A soul released or rebound
		// elsewhere since it was selected is rejected and the selection dropped.
		if (member == null || !member.master().equals(user.m_20148_())) {
			this.selected = null;
			return false;
		}
		// Remove the entry before executing so the user suffers no backlash.
		data.remove(this.selected);
		// If the lookup finds no player, the entry is still removed, no damage is dealt, and
		// revoke still reports success.
		ServerPlayer target = user.f_8924_.m_6846_().m_11259_(this.selected);
		if (target != null) {
			// refresh is called after the entry is gone and before the damage is dealt.
			CovenantHelper.refresh(target);
			target.m_6469_(CovenantHelper.brokenPact(target), Float.MAX_VALUE);
		}
		this.selected = null;
		return true;
	}

	@Override
	public void saveAdditional(CompoundTag nbt) {
		super.saveAdditional(nbt);
		if (this.selected != null) {
			nbt.m_128362_("revocationTarget", this.selected);
		}
	}

	@Override
	public void loadAdditional(CompoundTag nbt) {
		super.loadAdditional(nbt);
		// An absent key loads as null, and save writes nothing when the selection is null.
		this.selected = nbt.m_128403_("revocationTarget") ? nbt.m_128342_("revocationTarget") : null;
	}

	public enum Mode {
		SELECT,
		REVOKE
	}
}
