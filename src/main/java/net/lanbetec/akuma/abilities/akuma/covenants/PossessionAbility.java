/*
 * Runs a two-mode ability. In Select mode each use moves a stored target UUID along the list from
 * PossessionHelper.getPossessable and starts a short cooldown; in Possess mode a use hands the
 * user to that target through PossessionHelper.possess and starts continuity. While continuity
 * runs, duringPossession re-checks the pairing each tick and stops it on failure, and any further
 * use stops it too. onPossessionEnd then releases the user and sets a cooldown from the
 * possession's length. The selected UUID survives saves through NBT.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.possession.PossessionHelper;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * The Select/Possess ability. Select cycles through possessable souls (on a short
 * cooldown); Possess takes over the selected host until the possession is stopped
 * (continuous). Host stats are refreshed periodically in the continuous tick.
 */
public class PossessionAbility extends Ability {

	private static final Component SELECT_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "possession_select", "Possession: Select"));
	private static final Component POSSESS_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "possession_possess", "Possession: Possess"));

	private static final float SELECT_COOLDOWN = 10.0f;
	/**
	 * MIN and MAX clamp the cooldown set in onPossessionEnd. MAX is also the figure shown in the
	 * Possess tooltip.
	 */
	private static final float MIN_COOLDOWN = 100.0f;
	private static final float MAX_COOLDOWN = 6000.0f;
	/**
	 * Host stats are refreshed when the user's f_19797_ counter is a multiple of this, for example
	 * at 20, 40 and 60.
	 */
	private static final int STAT_REFRESH_INTERVAL = 20;

	public static final RegistryObject<AbilityCore<PossessionAbility>> INSTANCE = AkumaModRegistry.registerAbility("possession", "Possession", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of(
				"From anywhere, the user possesses a soul of the Depths or Abyss bound to their pact, taking half "
						+ "of their strength and wielding their devil fruit, racial and style abilities as their own.", null));
		return new AbilityCore.Builder<PossessionAbility>(id, name, AbilityCategory.DEVIL_FRUITS, PossessionAbility::new)
				.addDescriptionLine(desc)
				.addAdvancedDescriptionLine(modeTooltip(SELECT_NAME, SELECT_COOLDOWN))
				.addAdvancedDescriptionLine(modeTooltip(POSSESS_NAME, MAX_COOLDOWN))
				.build("akuma");
	});

	private final AltModeComponent<PossessionAbility.Mode> altModeComponent = new AltModeComponent<>(this, PossessionAbility.Mode.class, PossessionAbility.Mode.SELECT).addChangeModeEvent((entity, ability, mode) -> this.onModeChange(entity, ability, mode));
	private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addTickEvent(this::duringPossession)
			.addEndEvent(this::onPossessionEnd);

	/**
	 * Chosen host. It is null when nothing is selected or after a failed canPossess check.
	 */
	private @Nullable UUID selected;

	public PossessionAbility(AbilityCore<PossessionAbility> core) {
		super(core);

		this.addComponents(this.altModeComponent, this.continuousComponent);

		this.addUseEvent(this::onUse);
	}

	private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Component name, float cooldown) {
		return new AbilityDescriptionLine.IDescriptionLine[]{
				AbilityDescriptionLine.NEW_LINE,
				(entity, ability) -> name.m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
				(entity, ability) -> CooldownComponent.getTooltip(cooldown).expand(entity, ability)
		};
	}

	private boolean onModeChange(LivingEntity entity, IAbility ability, PossessionAbility.Mode mode) {
		// While a possession is active the mode stays as it is: this returns false without
		// renaming the ability.
		if (this.continuousComponent.isContinuous()) {
			return false;
		}
		this.setDisplayName(mode == PossessionAbility.Mode.SELECT ? SELECT_NAME : POSSESS_NAME);
		return true;
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		// Any use during a possession stops continuity. Releasing the user and starting the
		// cooldown are left to the end handler registered on continuousComponent.
		if (this.continuousComponent.isContinuous()) {
			this.continuousComponent.stopContinuity(entity);
			return;
		}
		if (!(entity instanceof ServerPlayer user)) {
			return;
		}
		if (this.altModeComponent.isMode(PossessionAbility.Mode.SELECT)) {
			this.selectNext(user);
			// Select always costs the short cooldown, even when the list was empty and the
			// selection was cleared.
			this.cooldownComponent.startCooldown(user, SELECT_COOLDOWN);
		} else {
			this.possess(user);
		}
	}

	private void selectNext(ServerPlayer user) {
		List<UUID> members = PossessionHelper.getPossessable(user.f_8924_, user.m_20148_());
		if (members.isEmpty()) {
			this.selected = null;
			return;
		}
		// indexOf yields -1 for a null or departed selection, so the cycle restarts at 0. With
		// three members and the last one selected, (2 + 1) % 3 wraps back to 0.
		int index = (members.indexOf(this.selected) + 1) % members.size();
		this.selected = members.get(index);
	}

	private void possess(ServerPlayer user) {
		// A null selection, or one that canPossess now refuses, is cleared, so the next Select
		// starts from the first entry.
		if (this.selected == null || !PossessionHelper.canPossess(user.f_8924_, user.m_20148_(), this.selected)) {
			this.selected = null;
			return;
		}
		ServerPlayer host = user.f_8924_.m_6846_().m_11259_(this.selected);
		// If the host lookup finds nothing, the host fails m_6084_, or the host is already
		// possessed, the method aborts without clearing the selection or starting a cooldown, so
		// the user may retry.
		if (host == null || !host.m_6084_() || PossessionHelper.isPossessed(host)) {
			return;
		}
		user.m_284548_().m_8767_(ParticleTypes.f_123746_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 30, 0.4, 0.8, 0.4, 0.02);
		PossessionHelper.possess(user, host);
		// The two bursts bracket the possess call, each placed at the user's position at that
		// moment.
		user.m_284548_().m_8767_(ParticleTypes.f_123745_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 40, 0.4, 0.8, 0.4, 0.04);
		user.m_9236_().m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 2.0f, 0.5f);
		this.continuousComponent.startContinuity(user, -1.0f);
	}

	private void duringPossession(LivingEntity entity, IAbility ability) {
		if (!(entity instanceof ServerPlayer user)) {
			return;
		}
		UUID hostId = PossessionHelper.getHost(user);
		ServerPlayer host = hostId == null ? null : user.f_8924_.m_6846_().m_11259_(hostId);
		// Any failed check, including the host lookup returning null or canPossess now refusing,
		// ends the possession through stopContinuity.
		if (host == null || !host.m_6084_() || !user.m_6084_()
				|| !PossessionHelper.canPossess(user.f_8924_, user.m_20148_(), hostId)) {
			this.continuousComponent.stopContinuity(user);
			return;
		}
		PossessionHelper.hold(user, host);
		if (user.f_19797_ % STAT_REFRESH_INTERVAL == 0) {
			PossessionHelper.refreshStats(user, host);
		}
	}

	private void onPossessionEnd(LivingEntity entity, IAbility ability) {
		if (!(entity instanceof ServerPlayer user)) {
			return;
		}
		PossessionHelper.releaseUser(user);
		user.m_9236_().m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 2.0f, 1.2f);
		// Cooldown scales with how long the possession lasted, clamped.
		float cooldown = Math.max(MIN_COOLDOWN, Math.min(this.continuousComponent.getContinueTime() / 2.0f, MAX_COOLDOWN));
		this.cooldownComponent.startCooldown(user, cooldown);
	}

	@Override
	public void saveAdditional(CompoundTag nbt) {
		super.saveAdditional(nbt);
		if (this.selected != null) {
			nbt.m_128362_("possessionTarget", this.selected);
		}
	}

	@Override
	public void loadAdditional(CompoundTag nbt) {
		super.loadAdditional(nbt);
		// An absent key loads as null, which matches save, since save writes nothing for a null
		// selection.
		this.selected = nbt.m_128403_("possessionTarget") ? nbt.m_128342_("possessionTarget") : null;
	}

	public enum Mode {
		SELECT,
		POSSESS
	}
}
