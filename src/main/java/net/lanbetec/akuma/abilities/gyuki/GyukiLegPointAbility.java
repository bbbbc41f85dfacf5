/*
 * A morph ability whose transformation is the GYUKI_LEG form, the same morph GyukiHelper checks in
 * its leg and either-point conditions. Its constructor adds eleven attribute modifiers to the
 * stats component, using ten distinct modifier fields. Most are flat additions; movement speed is
 * a multiple of its base. The modifier fields are static and read INSTANCE, which ties their
 * placement in the class to the registration field.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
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

public class GyukiLegPointAbility extends MorphAbility {

    public static final RegistryObject<AbilityCore<GyukiLegPointAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "gyuki_leg_point", "Gyuki Leg Point",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, GyukiLegPointAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId,
                            ImmutablePair.of("Transforms the user into a hybrid gyuki", null)))
                    .build("akuma")
    );

    /**
     * REACH_MODIFIER is added twice, once for block reach and once for entity reach, so both gain
     * 8.
     */
    public GyukiLegPointAbility(AbilityCore<GyukiLegPointAbility> core) {
        super(core);
        // MULTIPLY_BASE with 0.05 adds 5% of the attribute's base; for example, a base of 0.1
        // gains 0.005. All other modifiers here use ADDITION.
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
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
    }

    /**
     * The returned morph is what GyukiHelper.requiresLegPoint and isInEitherPoint test for.
     */
    @Override
    public MorphInfo getTransformation() {
        return AkumaMorphs.GYUKI_LEG.get();
    }

    /**
     * These static fields come after INSTANCE and their initializers read it, so they must stay
     * below that declaration.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Gyuki Leg Point Speed Modifier", 0.05D, AttributeModifier.Operation.MULTIPLY_BASE);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Gyuki Leg Point Strength Modifier", 10D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Gyuki Leg Point Armor Modifier", 15D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Gyuki Leg Point Attack Speed Modifier", 0.25D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Gyuki Leg Point Jump Modifier", 8D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Gyuki Leg Point Toughness Modifier", 7D, AttributeModifier.Operation.ADDITION);
    /**
     * A flat 500 added to fall resistance, by far the largest value here.
     */
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Gyuki Leg Point Fall Resistance Modifier", 500D, AttributeModifier.Operation.ADDITION);
    /**
     * Adds 85 to the attribute f_22276_ through MORPH_HEALTH_UUID.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Gyuki Leg Point Health Modifier", 85D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Gyuki Leg Point Step Height Modifier", 2D, AttributeModifier.Operation.ADDITION);
    /**
     * One modifier shared by both reach attributes, each keyed by the same
     * MORPH_ATTACK_REACH_UUID.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new
            AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Gyuki Leg Reach Modifier", 8D, AttributeModifier.Operation.ADDITION);
}
