/*
 * Registers "gyuki_walk_point", a morph ability whose transformation is AkumaMorphs.GYUKI_WALK.
 * Its stat changes come from ten static modifiers, which the constructor registers on the
 * inherited statsComponent. Each modifier carries a shared MORPH_* UUID from AttributeHelper, the
 * INSTANCE core, a display name, an amount and an operation. REACH_MODIFIER goes on both block and
 * entity reach, which makes eleven registrations. INSTANCE is declared above the modifiers, so
 * under Java's textual static initialization order it is already assigned when they read it.
 */
package net.lanbetec.akuma.abilities.gyuki;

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

public class GyukiWalkPointAbility extends MorphAbility {

    public static final RegistryObject<AbilityCore<GyukiWalkPointAbility>> INSTANCE = AkumaModRegistry.registerAbility("gyuki_walk_point", "Gyuki Walk Point",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("Transforms the user into a nightmarish gyuki", null));
                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, GyukiWalkPointAbility::new)
                        .addDescriptionLine(desc)
                        .build("akuma");
            });

    public GyukiWalkPointAbility(AbilityCore<GyukiWalkPointAbility> core) {
        super(core);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
        // The same modifier object, and so the same UUID and +10, goes on both block reach and
        // entity reach. Each attribute keeps its own set of modifiers, so the two entries do not
        // collide.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
    }

    @Override
    public MorphInfo getTransformation() {
        // The morph applied while this ability is active; GyukiUfoAbility names the same
        // GYUKI_WALK as its required morph in its tooltip.
        return AkumaMorphs.GYUKI_WALK.get();
    }

    /**
     * MULTIPLY_BASE adds 0.125 times the value left after ADDITION modifiers. With a value of 0.1
     * and no additions this adds 0.0125, giving 0.1125.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Gyuki Walk Point Speed Modifier",
            0.125D, AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * A flat +10 to PUNCH_DAMAGE. ADDITION amounts are summed onto the base before any
     * MULTIPLY_BASE modifier is applied.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Gyuki Walk Point Strength Modifier",

            10D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Gyuki Walk Point Armor Modifier",
            20D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Gyuki Walk Point Attack Speed Modifier",
            0.255D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Gyuki Walk Point Jump Modifier",
            10D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Gyuki Walk Point Toughness Modifier",
            10D, AttributeModifier.Operation.ADDITION);

    /**
     * The largest flat bonus in this ability, +500, goes to FALL_RESISTANCE.
     */
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Gyuki Walk Point Fall Resistance Modifier",
            500D, AttributeModifier.Operation.ADDITION);

    /**
     * The int 120 widens to the double amount, so this adds 120.0 to f_22276_. REACH_MODIFIER's 10
     * widens the same way.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Gyuki Walk Point Health Modifier",
            120, AttributeModifier.Operation.ADDITION);

    /**
     * +4 on ForgeMod.STEP_HEIGHT_ADDITION, added on top of whatever step height the entity already
     * has.
     */
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Gyuki Walk Point Step Height Modifier",
            4D, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Gyuki Walk Point Reach Modifier",
            10, AttributeModifier.Operation.ADDITION);

}
