/*
 * Implements an ability that pins a weakened entity in place for up to SEAL_TIME ticks while the
 * continuous component runs. A use either ends a running seal or ray-traces a living victim,
 * checks it, stamps it through AKuwaruHelper, spawns a seal entity and starts continuity. Each
 * tick holds the victim at the stored anchor and may spawn particles. The end handler releases the
 * victim, clears the target, anchor and seal fields and starts the cooldown, so those fields are
 * only set while a seal runs.
 */
package net.lanbetec.akuma.abilities.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.entities.AKuwaruSealEntity;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;

public class AKuwaruAbility extends Ability {

	private static final double RANGE = 24.0;
	/**
	 * The victim qualifies only if m_21223_ is at most this fraction of m_21233_; with m_21233_ at
	 * 20 the limit is 10.
	 */
	private static final float HEALTH_THRESHOLD = 0.5F;
	/**
	 * In ticks; the same value feeds the helper's sealed-until stamp, the seal entity and the
	 * continuity length, which keeps all three aligned.
	 */
	private static final int SEAL_TIME = 200;
	private static final float COOLDOWN = 600.0F;

	public static final RegistryObject<AbilityCore<AKuwaruAbility>> INSTANCE = AkumaModRegistry.registerAbility("a_kuwaru",
			"A Kuwaru", (id, name) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of(
						"Seals a weakened target within an abyss pentagram, holding them helpless and untouchable for as long as the user keeps their hand raised. The target must be at half health or lower.",
						null));
				return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AKuwaruAbility::new)
						.addDescriptionLine(desc)
						.addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
								AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.AKUMA_IMP,
										AkumaMorphs.AKUMA_DEMON))
						.build("akuma");
			});

	/**
	 * onEnd is where every seal is undone, so any new way of ending one should go through
	 * stopContinuity.
	 */
	private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
	private final AnimationComponent animationComponent = new AnimationComponent(this);

	@Nullable
	private LivingEntity target;
	@Nullable
	private Vec3 anchor;
	@Nullable
	private AKuwaruSealEntity seal;

	public AKuwaruAbility(AbilityCore<AKuwaruAbility> core) {
		super(core);
		this.addComponents(continuousComponent, animationComponent);
		// Applied both as a can-use check and a continue-use check.
		this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
		this.addContinueUseCheck(AkumaHelper::requiresEitherPoint);
		this.addUseEvent(this::onUse);
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		// A second use while sealing acts as a toggle and ends the seal instead of starting
		// another.
		if (continuousComponent.isContinuous()) {
			continuousComponent.stopContinuity(entity);
			return;
		}
		// Everything below changes world state, so the method returns early when m_5776_ is true.
		if (entity.m_9236_().m_5776_()) {
			return;
		}

		EntityHitResult hit = WyHelper.rayTraceEntities(entity, RANGE);
		// Rejects a miss, a non-living hit, the user itself and a victim whose m_6084_ is false.
		if (hit == null || !(hit.m_82443_() instanceof LivingEntity victim) || victim == entity
				|| !victim.m_6084_()) {
			return;
		}
		if (victim.m_21223_() > victim.m_21233_() * HEALTH_THRESHOLD) {
			return;
		}
		// Refuses a victim whose sealed-until stamp is still ahead of the world time, so one
		// victim cannot be held by two users at once.
		if (AKuwaruHelper.isSealed(victim)) {
			return;
		}

		this.target = victim;
		// The anchor is captured once here; every later hold pulls the victim back to this
		// position.
		this.anchor = victim.m_20182_();
		AKuwaruHelper.seal(victim, SEAL_TIME);
		AKuwaruHelper.hold(victim, anchor);

		this.seal = new AKuwaruSealEntity(entity.m_9236_(), victim, SEAL_TIME);
		entity.m_9236_().m_7967_(seal);

		entity.m_9236_().m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
				SoundEvents.f_12326_, SoundSource.PLAYERS, 1.5F, 0.5F);

		// Started last, after the fields are set, so that onTick finds them filled.
		continuousComponent.startContinuity(entity, SEAL_TIME);
	}

	public boolean isSealing() {
		return continuousComponent.isContinuous() && this.target != null && this.target.m_6084_();
	}

	@Nullable
	public LivingEntity getSealedTarget() {
		return this.target;
	}

	@Nullable
	public AKuwaruSealEntity getSeal() {
		// Returns null once the seal entity's m_6084_ is false, so callers never get a seal that
		// has gone.
		return (this.seal != null && this.seal.m_6084_()) ? this.seal : null;
	}

	/**
	 * Lets other code end the seal; it does nothing when no seal is running.
	 */
	public void stop(LivingEntity entity) {
		if (continuousComponent.isContinuous()) {
			continuousComponent.stopContinuity(entity);
		}
	}

	private void onStart(LivingEntity entity, IAbility ability) {
		if (!entity.m_9236_().m_5776_()) {
			animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM);
		}
	}

	private void onTick(LivingEntity entity, IAbility ability) {
		if (entity.m_9236_().m_5776_()) {
			return;
		}

		// Ends the seal if the target is gone, fails m_6084_ or is in a different level from the
		// user.
		if (this.target == null || this.anchor == null || !this.target.m_6084_()
				|| this.target.m_9236_() != entity.m_9236_()) {
			continuousComponent.stopContinuity(entity);
			return;
		}

		// Re-applied every tick because the helper's effects last only EFFECT_REFRESH ticks, so
		// the victim goes free shortly after this stops.
		AKuwaruHelper.hold(this.target, this.anchor);

		// Particles appear on even continue times (0, 2, 4 and so on), 1.5 units along the user's
		// m_20154_ direction and 0.25 higher.
		if (continuousComponent.getContinueTime() % 2 == 0) {
			Vec3 look = entity.m_20154_().m_82541_().m_82490_(1.5);
			WyHelper.spawnParticleEffect(AkumaParticleTypes.RED_ABYSS_EFFECT.get(), entity,
					entity.m_20185_() + look.f_82479_, entity.m_20186_() + 0.25 + look.f_82480_,
					entity.m_20189_() + look.f_82481_);
		}
	}

	private void onEnd(LivingEntity entity, IAbility ability) {
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		animationComponent.stop(entity);
		if (this.target != null) {
			// Clearing the sealed-until stamp early lets this victim be sealed again at once.
			AKuwaruHelper.release(this.target);
		}
		this.target = null;
		this.anchor = null;
		this.seal = null;
		// The cooldown starts only at the end, so a longer seal also delays reuse.
		cooldownComponent.startCooldown(entity, COOLDOWN);
	}

}
