/*
 * Morph ability that puts the user into the BAKOTSU_WALK transformation and, through the inherited
 * statsComponent, registers a fixed set of attribute modifiers for it. Each modifier carries a
 * shared morph UUID from AttributeHelper and a reference to INSTANCE. The trample and chomp
 * abilities check this same morph with isActive. The modifier fields read INSTANCE in their
 * initializers, so they must stay declared after it because static fields initialize in textual
 * order.
 */
package net.lanbetec.akuma.abilities.bakotsu;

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

public class BakotsuWalkPointAbility extends MorphAbility {

    public static final RegistryObject<AbilityCore<BakotsuWalkPointAbility>> INSTANCE = AkumaModRegistry.registerAbility("bakotsu_walk_point", "Bakotsu Walk Point",
            (id, name) -> new AbilityCore.Builder<BakotsuWalkPointAbility>(id, name, AbilityCategory.DEVIL_FRUITS, BakotsuWalkPointAbility::new)
            .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", id,
                    ImmutablePair.of("Transforms the user into a nightmarish bakotsu", null)))
            .build("akuma"));

    public BakotsuWalkPointAbility(AbilityCore<BakotsuWalkPointAbility> core) {
        super(core);
        // Eleven attachments in all; REACH_MODIFIER is attached twice, once to block reach and
        // once to entity reach.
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
     * The morph returned here is the same one the other bakotsu abilities test before acting.
     */
    public MorphInfo getTransformation() {
        return AkumaMorphs.BAKOTSU_WALK.get();
    }

    /**
     * MULTIPLY_BASE adds amount times the base value, so a base of 0.1 gains 0.0125; all other
     * modifiers here use ADDITION and add flat amounts.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Bakotsu Walk Point Speed Modifier", 0.125, AttributeModifier.Operation.MULTIPLY_BASE);
    /**
     * Adds 8 to PUNCH_DAMAGE while the morph's stats are applied.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Bakotsu Walk Point Strength Modifier", 8, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Bakotsu Walk Point Armor Modifier", 20, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Bakotsu Walk Point Attack Speed Modifier", 0.05, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Bakotsu Walk Point Jump Modifier", 6, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Bakotsu Walk Point Toughness Modifier", 8, AttributeModifier.Operation.ADDITION);
    /**
     * Flat 500 added to FALL_RESISTANCE.
     */
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Bakotsu Walk Point Fall Resistance Modifier", 500, AttributeModifier.Operation.ADDITION);
    /**
     * Flat 100 added to the health attribute.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Bakotsu Walk Point Health Modifier", 100, AttributeModifier.Operation.ADDITION);
    /**
     * Adds 3 to Forge's step height addition.
     */
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Bakotsu Walk Point Step Height Modifier", 3, AttributeModifier.Operation.ADDITION);
    /**
     * One object shared by two attributes, so both reaches get +10 under the same UUID and name.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Bakotsu Walk Reach Modifier", 10, AttributeModifier.Operation.ADDITION);

}
