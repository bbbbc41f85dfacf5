/*
 * Defines a MorphAbility that switches the user into the BAKOTSU_HEAVY morph and attaches ten
 * static modifiers, covering eleven attributes, through the inherited statsComponent. Registering
 * the core yields INSTANCE, which every modifier references, and the constructor pairs each
 * modifier with its attribute. getTransformation names the same morph that BakotsuHelper's heavy
 * and either-point checks look for.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/** Bakotsu heavy point. Transforms the user into a hybrid bakotsu. */
public class BakotsuHeavyPointAbility extends MorphAbility {

    /**
     * Must stay above the modifier fields: static fields initialise in order, and each modifier
     * reads INSTANCE, which would still be null if this field moved below them.
     */
    public static final RegistryObject<AbilityCore<BakotsuHeavyPointAbility>> INSTANCE = AkumaModRegistry.registerAbility("bakotsu_heavy_point",
            "Bakotsu Heavy Point", (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("akuma", id,
                        Pair.of("Transforms the user into a hybrid bakotsu",
                                null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, BakotsuHeavyPointAbility::new)
                        .addDescriptionLine(description)
                        .build("akuma");
            });

    /**
     * MULTIPLY_BASE adds 0.11 times the base value; with a base of 0.1 the user gains 0.011, about
     * 11% faster. Every other modifier here adds a flat amount.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Speed Modifier", 
            0.11D,
            AttributeModifier.Operation.MULTIPLY_BASE);
    
    /**
     * A flat +10 onto PUNCH_DAMAGE that, unlike the speed bonus, does not scale with the base
     * value.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID,
    		INSTANCE, 
            "Bakotsu Heavy Point Strength Modifier", 
            10,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Armor Modifier", 
            15,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID,
    		INSTANCE, 
            "Bakotsu Heavy Point Attack Speed Modifier", 
            0.15D,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Jump Modifier", 
            6D,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Toughness Modifier", 
            6D,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Fall Resistance Modifier", 
            500D,
            AttributeModifier.Operation.ADDITION);
    
    /**
     * Adds 80 to f_22276_, the same attribute ShallowsPassiveAbility raises by 5.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Health Modifier", 
            80D,
            AttributeModifier.Operation.ADDITION);
    
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID,
            INSTANCE, 
            "Bakotsu Heavy Point Step Height Modifier", 
            2D,
            AttributeModifier.Operation.ADDITION);
    
    /**
     * One modifier object serves two attributes. Each attribute keeps its own set of modifiers, so
     * the shared UUID on BLOCK_REACH and ENTITY_REACH does not clash, and changing this value
     * changes both reaches.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE, 
            "Bakotsu Heavy Reach Modifier", 
            8D,
            AttributeModifier.Operation.ADDITION);

    /**
     * Only registers attribute and modifier pairs on statsComponent; this class never applies or
     * removes them itself.
     */
    public BakotsuHeavyPointAbility(AbilityCore<BakotsuHeavyPointAbility> core) {
        super(core);

        // Each line pairs an attribute with the modifier whose name matches it, and the keys come
        // from Attributes, ModAttributes and ForgeMod according to where each attribute is
        // registered.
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
     * The morph BakotsuHelper.requiresHeavyPoint, requiresEitherPoint and isInEitherPoint test
     * for.
     */
    @Override
    public MorphInfo getTransformation() {
        return AkumaMorphs.BAKOTSU_HEAVY.get();
    }
}
