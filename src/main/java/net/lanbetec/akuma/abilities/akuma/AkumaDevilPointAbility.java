/*
 * Ties the AKUMA_DEVIL morph to a fixed set of stat modifiers. The static INSTANCE registers the
 * ability as "akuma_devil_point" and builds its core, whose factory is this class's constructor.
 * Each instance hands eleven attribute/modifier pairs to the inherited statsComponent. The
 * modifiers are shared static objects, each keyed by a morph UUID from AttributeHelper.
 * getTransformation tells the MorphAbility base which morph belongs to the ability.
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

public class AkumaDevilPointAbility extends MorphAbility {

	/**
	 * Registration runs in the static initializer; the lambda receives the id and display name,
	 * returns the built core and passes "akuma" to build.
	 */
	public static final RegistryObject<AbilityCore<AkumaDevilPointAbility>> INSTANCE = AkumaModRegistry.registerAbility(
			"akuma_devil_point", "Akuma Devil Point", (id, name) -> {
				// The description is a single line whose second pair element is null, passed as
				// the raw Pair array that registerDescriptionText takes.
				Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
						new Pair[] { ImmutablePair.of("Transforms the user into the devil", null) });

				return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AkumaDevilPointAbility::new)
						.addDescriptionLine(desc).build("akuma");
			});

	public AkumaDevilPointAbility(AbilityCore<AkumaDevilPointAbility> core) {
		super(core);

		// The referenced modifiers are static finals set during class initialisation, which
		// finishes before any constructor can run, so none of them is null here.
		this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
		this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
		this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
		// REACH_MODIFIER is added to both BLOCK_REACH and ENTITY_REACH, so both gain the same 15
		// under one UUID.
		this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
		this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
	}

	@Override
	public MorphInfo getTransformation() {
		// Reads the AKUMA_DEVIL registry object, which must already be populated when this is
		// called.
		return AkumaMorphs.AKUMA_DEVIL.get();
	}

	/**
	 * These fields come after INSTANCE because every initializer reads it, and static initializers
	 * run top to bottom. MULTIPLY_BASE adds base × amount, so a base of 0.1 gains 0.015.
	 */
	private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Akuma Devil Point Speed Modifier", 0.15D,
			AttributeModifier.Operation.MULTIPLY_BASE);
	private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Akuma Devil Point Strength Modifier", 14D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Akuma Devil Point Armor Modifier", 30D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Akuma Devil Point Attack Speed Modifier", 0.325D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Akuma Devil Point Jump Modifier", 7.5D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Akuma Devil Point Toughness Modifier", 15D,
			AttributeModifier.Operation.ADDITION);
	/**
	 * 500 is an int literal, widened to double.
	 */
	private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Akuma Devil Point Fall Resistance Modifier", 500,
			AttributeModifier.Operation.ADDITION);
	/**
	 * MULTIPLY_TOTAL multiplies the running total by 1 + amount, so 2 triples it: a total of 20
	 * becomes 60.
	 */
	private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Akuma Devil Point Health Modifier", 2D,
			AttributeModifier.Operation.MULTIPLY_TOTAL);
	private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Akuma Devil Point Step Height Modifier", 5D,
			AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
			AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Akuma Devil Reach Modifier", 15D,
			AttributeModifier.Operation.ADDITION);
}
