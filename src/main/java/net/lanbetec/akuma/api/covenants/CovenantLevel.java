package net.lanbetec.akuma.api.covenants;

import java.util.Map;
import java.util.function.Supplier;

import net.lanbetec.akuma.abilities.akuma.covenants.AbyssalPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.CovenantPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.DepthsPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.ShallowsPassiveAbility;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * Pact tiers: member cap, death damage, visible mark, and the passive ability with its modifiers.
 */
public enum CovenantLevel {

	/**
	 * Member caps do not rise with the tier: Abyssal allows 5, fewer than Shallows (6) or Depths
	 * (8). Death damage rises from 20 to 40 to 60.
	 */
	SHALLOWS(6, 20.0F, AkumaVisual.SHALLOWS_COVENANT,
			() -> ShallowsPassiveAbility.INSTANCE.get(), ShallowsPassiveAbility::modifiers),
	DEPTHS(8, 40.0F, AkumaVisual.DEPTHS_COVENANT,
			() -> DepthsPassiveAbility.INSTANCE.get(), DepthsPassiveAbility::modifiers),
	ABYSSAL(5, 60.0F, AkumaVisual.ABYSSAL_COVENANT,
			() -> AbyssalPassiveAbility.INSTANCE.get(), AbyssalPassiveAbility::modifiers);

	private final int maxMembers;
	private final float deathDamage;
	private final AkumaVisual mark;
	/**
	 * Suppliers delay resolving the abilities until a getter is called, and they are resolved
	 * again on every call.
	 */
	private final Supplier<AbilityCore<? extends CovenantPassiveAbility>> passive;
	private final Supplier<Map<Attribute, AttributeModifier>> modifiers;

	CovenantLevel(int maxMembers, float deathDamage, AkumaVisual mark,
			Supplier<AbilityCore<? extends CovenantPassiveAbility>> passive,
			Supplier<Map<Attribute, AttributeModifier>> modifiers) {
		this.maxMembers = maxMembers;
		this.deathDamage = deathDamage;
		this.mark = mark;
		this.passive = passive;
		this.modifiers = modifiers;
	}

	public int getMaxMembers() {
		return this.maxMembers;
	}

	public float getDeathDamage() {
		return this.deathDamage;
	}

	/** The visual mark worn while in this tier. */
	public AkumaVisual getMark() {
		return this.mark;
	}

	/** The passive this tier grants to its members. */
	public AbilityCore<? extends CovenantPassiveAbility> getPassive() {
		// Resolved through the supplier each time this is called.
		return this.passive.get();
	}

	/** Every bonus the passive may hand out — removed from members who leave the covenant. */
	public Map<Attribute, AttributeModifier> getModifiers() {
		return this.modifiers.get();
	}

}
