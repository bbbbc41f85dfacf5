/*
 * Ties the AKUMA_IMP morph to a fixed set of stat modifiers. The static INSTANCE registers
 * "akuma_imp_point" with this constructor as its factory. Each instance hands ten
 * attribute/modifier pairs to the inherited statsComponent. Its modifiers use the same
 * AttributeHelper UUIDs as the Devil point's, so the Imp and Devil modifiers for one attribute
 * share an identifier. The amounts here are lower than the Devil point's; reach, for example, is 4
 * against 15.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class AkumaImpPointAbility extends MorphAbility {

	/**
	 * INSTANCE is set during class initialisation and is passed into every modifier below, so
	 * those fields must stay after it.
	 */
	public static final RegistryObject<AbilityCore<AkumaImpPointAbility>> INSTANCE = AkumaModRegistry.registerAbility("akuma_imp_point", "Akuma Imp Point", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[] {
				ImmutablePair.of("Transforms the user into a hybrid devil", null)
		});

		return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AkumaImpPointAbility::new).addDescriptionLine(desc).build("akuma");
	});

	public AkumaImpPointAbility(AbilityCore<AkumaImpPointAbility> core) {
		super(core);

		// Ten pairs are added; REACH_MODIFIER goes only on BLOCK_REACH, so ENTITY_REACH gets
		// nothing from this ability.
		this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
		this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
		this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
	}

	@Override
	public MorphInfo getTransformation() {
		// Uses the AKUMA_IMP registry entry, which must already be filled when this runs.
		return AkumaMorphs.AKUMA_IMP.get();
	}

	/**
	 * MULTIPLY_BASE adds base × 0.125, so a base of 0.1 gains 0.0125; the ADDITION modifiers below
	 * add their amount directly.
	 */
	private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Akuma Imp Point Speed Modifier",
			0.125D, AttributeModifier.Operation.MULTIPLY_BASE);
	private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Akuma Imp Point Strength Modifier", 10D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Akuma Imp Point Armor Modifier", 20D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Akuma Imp Point Attack Speed Modifier",
			0.25D, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Akuma Imp Point Jump Modifier", 5D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Akuma Imp Point Toughness Modifier", 10D,
			AttributeModifier.Operation.ADDITION);
	/**
	 * 500 is an int literal, widened to double.
	 */
	private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE,
			"Akuma Imp Point Fall Resistance Modifier", 500, AttributeModifier.Operation.ADDITION);
	/**
	 * MULTIPLY_TOTAL scales the total by 1 + 1.25, so a total of 20 becomes 45.
	 */
	private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Akuma Imp Point Health Modifier", 1.25D,
			AttributeModifier.Operation.MULTIPLY_TOTAL);
	private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE,
			"Akuma Imp Point Step Height Modifier", 2.5D, AttributeModifier.Operation.ADDITION);
	/**
	 * The amount is the int literal 4, widened to double.
	 */
	private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Akuma Imp Reach Modifier", 4,
			AttributeModifier.Operation.ADDITION);
}
