/*
 * Supplies the Depths stat bonus as three additive modifiers: 2 on punch damage, 2 on toughness
 * and 10 on the Attributes.f_22276_ attribute. The map from modifiers() feeds the base-class
 * constructor, which pushes it onto the holder. It is also public and static, so callers can hand
 * it to CovenantPassiveAbility.clearModifiers without an instance.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.Map;
import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/**
 * Stat bonuses granted to souls in the Depths of a pact.
 */
public class DepthsPassiveAbility extends CovenantPassiveAbility {

	/**
	 * Fixed UUIDs and shared static instances keep each modifier's identity the same across every
	 * instance and reload. clearModifiers relies on this, since it removes by a value read from
	 * the modifier itself.
	 */
	private static final AttributeModifier PUNCH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1b01"), "Depths Punch", 2.0D, AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier HEALTH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1b02"), "Depths Health", 10.0D, AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier TOUGHNESS = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1b03"), "Depths Toughness", 2.0D, AttributeModifier.Operation.ADDITION);

	public static final RegistryObject<AbilityCore<DepthsPassiveAbility>> INSTANCE = AkumaModRegistry.registerAbility("depths_passive", "Depths Passive", (id, name) -> new AbilityCore.Builder<DepthsPassiveAbility>(id, name, AbilityCategory.RACIAL, AbilityType.PASSIVE, DepthsPassiveAbility::new)
			.setIcon(ModResources.PERK_ICON)
			.addDescriptionLine(ChangeStatsComponent.getTooltip())
			.build("akuma")
	);

	public DepthsPassiveAbility(AbilityCore<DepthsPassiveAbility> core) {
		super(core);
	}

	public static Map<Attribute, AttributeModifier> modifiers() {
		// Builds a fresh immutable map on each call but reuses the static modifier objects.
		// Resolving the ModAttributes entries through get() requires registration to have
		// finished.
		return Map.of(
				ModAttributes.PUNCH_DAMAGE.get(), PUNCH,
				Attributes.f_22276_, HEALTH,
				ModAttributes.TOUGHNESS.get(), TOUGHNESS
		);
	}

	@Override
	protected Map<Attribute, AttributeModifier> getModifiers() {
		return modifiers();
	}
}
