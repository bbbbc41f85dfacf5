/*
 * Defines a morph ability that turns its user into the ITSUMADE_FLY morph and ties a fixed set of
 * attribute modifiers to it through the inherited statsComponent. The ability is registered once
 * under the akuma namespace. Its constructor attaches every modifier to this instance, and
 * getTransformation names the same morph that ItsumadeHelper checks when other Itsumade abilities
 * decide whether they may run.
 */
package net.lanbetec.akuma.abilities.itsumade;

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

public class ItsumadeFlyPointAbility extends MorphAbility {

    /**
     * Registered with the description text as its only tooltip line. The builder receives the
     * constructor reference, so each ability instance is created through
     * ItsumadeFlyPointAbility::new with this core.
     */
    public static final RegistryObject<AbilityCore<ItsumadeFlyPointAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "itsumade_fly_point",
            "Itsumade Fly Point",
            (id, name) -> {
                // The pair carries only the description text; its second element is null.
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, Pair.of("Transforms the user into the nightmarish Itsumade", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, ItsumadeFlyPointAbility::new)
                        .addDescriptionLine(desc)
                        .build("akuma");
            }
    );

    public ItsumadeFlyPointAbility(AbilityCore<ItsumadeFlyPointAbility> core) {
        super(core);

        // Each call pairs an attribute with one of the static modifiers declared below. The
        // modifier objects are shared by every instance of this ability; the constructor only
        // registers them with this instance's statsComponent.
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
        // REACH_MODIFIER is attached to both BLOCK_REACH and ENTITY_REACH, so both attributes get
        // the same +10.0 addition under one UUID.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
    }

    @Override
    public MorphInfo getTransformation() {
        // Returns the morph held by the ITSUMADE_FLY registry object. Its get() needs that object
        // to be populated, so this must not be called before registration has run.
        return AkumaMorphs.ITSUMADE_FLY.get();
    }

    /**
     * These modifiers are declared after INSTANCE, and static fields initialise in textual order,
     * so INSTANCE is already assigned when they are built. MULTIPLY_BASE adds the base value times
     * the amount: with a base of 0.1, the result is 0.1 + 0.1 × 0.115 = 0.1115.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Itsumade Fly Point Speed Modifier", 0.115, AttributeModifier.Operation.MULTIPLY_BASE);
    /**
     * From here on each modifier uses ADDITION and adds its amount directly, for example +10.0 to
     * PUNCH_DAMAGE.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Itsumade Fly Strength Modifier", 10.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Itsumade Fly Point Armor Modifier", 20.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Itsumade Fly Point Attack Speed Modifier", 0.125, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Itsumade Fly Point Jump Modifier", 5.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Itsumade Fly Point Toughness Modifier", 8.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Itsumade Fly Point Fall Resistance Modifier", 500.0, AttributeModifier.Operation.ADDITION);
    /**
     * HEALTH_MODIFIER is attached to Attributes.f_22276_ as a flat +100.0.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Itsumade Fly Point Health Modifier", 100.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Itsumade Fly Point Step Height Modifier", 3.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Itsumade Fly Point Reach Modifier", 10.0, AttributeModifier.Operation.ADDITION);
}
