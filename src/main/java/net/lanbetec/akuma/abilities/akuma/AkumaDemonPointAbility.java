/*
 * Defines a morph ability that transforms its user into the AKUMA_DEMON morph and adds ten
 * attribute modifiers to the inherited stats component. The registry object is built first, then
 * the static modifiers that refer to it, and each instance adds all of them in its constructor.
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

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class AkumaDemonPointAbility extends MorphAbility {

    /**
     * INSTANCE is declared before the modifiers, so static initialisation assigns it first and
     * every modifier below receives the filled registry object rather than null.
     */
    public static final RegistryObject<AbilityCore<AkumaDemonPointAbility>> INSTANCE = AkumaModRegistry.registerAbility("akuma_demon_point", "Akuma Demon Point", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma",id, ImmutablePair.of("Transforms the user into a full demon", null));
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AkumaDemonPointAbility::new)
                .addDescriptionLine(desc)
                .build("akuma");
    });

    public AkumaDemonPointAbility(AbilityCore<AkumaDemonPointAbility> core) {
        // Static fields are set at class load, so the modifiers below are ready even though they
        // are declared after this constructor.
        super(core);
        statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
        statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
        statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
        statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
        statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
    }

    /**
     * Reads AKUMA_DEMON from its registry object each time it is called rather than caching it.
     */
    @Override
    public MorphInfo getTransformation() {
        return AkumaMorphs.AKUMA_DEMON.get();
    }

    /**
     * MULTIPLY_BASE adds the value times the base, so a base of 0.1 gains 0.0125 and ends at
     * 0.1125; the UUIDs here and below come from AttributeHelper's morph constants, not from this
     * class.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE, "Akuma Demon Point Speed Modifier", 0.125D, AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * ADDITION adds the flat value, here 12, before either multiply operation applies.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID,
            INSTANCE, "Akuma Demon Point Strength Modifier", 12.0D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE,
            "Akuma Demon Point Armor Modifier", 25.0D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID,
            INSTANCE, "Akuma Demon Point Attack Speed Modifier", 0.3D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE,
            "Akuma Demon Point Jump Modifier", 5.5D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE, "Akuma Demon Point Toughness Modifier", 12.0D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID,
            INSTANCE, "Akuma Demon Point Fall Resistance Modifier", 500.0D, AttributeModifier.Operation.ADDITION);

    /**
     * MULTIPLY_TOTAL scales the final value by 1 + 1.5 after additions and base multiplies, so 20
     * becomes 50.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE,
            "Akuma Demon Point Health Modifier", 1.5D, AttributeModifier.Operation.MULTIPLY_TOTAL);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE,
            "Akuma Demon Point Step Height Modifier", 3.5D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE, "Akuma Demon Reach Modifier", 5.0D, AttributeModifier.Operation.ADDITION);

}
