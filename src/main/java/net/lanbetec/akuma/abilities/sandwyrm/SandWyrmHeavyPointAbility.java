/*
 * Turns the user into the AkumaMorphs.SAND_WYRM_HEAVY morph and attaches a fixed set of stat
 * modifiers to it. INSTANCE registers the ability under the "akuma" namespace with one description
 * line. The constructor hands each static modifier to statsComponent, and getTransformation names
 * the morph those modifiers belong to. All modifiers are static and built once in the static
 * block, so every instance of the ability shares the same objects. Class initialization follows
 * declaration order, so the static block runs after INSTANCE is assigned, which lets each modifier
 * be given the RegistryObject that owns it.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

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

public class SandWyrmHeavyPointAbility extends MorphAbility {

            /**
             * Registered as "sand_wyrm_heavy_point". The lambda receives the display name and id
             * and builds the core with SandWyrmHeavyPointAbility::new as the factory, so every
             * instance goes through the constructor below.
             */
            public static final RegistryObject<AbilityCore<SandWyrmHeavyPointAbility>> INSTANCE =
                AkumaModRegistry.registerAbility("sand_wyrm_heavy_point", "Sand Wyrm Heavy Point",
                    (abilityName, abilityId) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("akuma", abilityName, ImmutablePair.of("Transforms the user into the nightmarish Sand Wyrm", null));
                        return new AbilityCore.Builder<SandWyrmHeavyPointAbility>(abilityName, abilityId, AbilityCategory.DEVIL_FRUITS, SandWyrmHeavyPointAbility::new).addDescriptionLine(desc).build("akuma");
                    });

    /**
     * Pairs each attribute with one modifier. statsComponent, inherited from MorphAbility, keeps
     * these pairs, so the constructor only declares them and applies nothing itself.
     */
    public SandWyrmHeavyPointAbility(AbilityCore<SandWyrmHeavyPointAbility> core) {
        super(core);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SandWyrmHeavyPointAbility.SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, SandWyrmHeavyPointAbility.STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, SandWyrmHeavyPointAbility.ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, SandWyrmHeavyPointAbility.ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, SandWyrmHeavyPointAbility.JUMP_BOOST_MODIFIER);

        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, SandWyrmHeavyPointAbility.TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, SandWyrmHeavyPointAbility.FALL_RESISTANCE_MODIFIER);

        this.statsComponent.addAttributeModifier(Attributes.f_22276_, SandWyrmHeavyPointAbility.HEALTH_MODIFIER);

        // Step height and both reach attributes come from ForgeMod. REACH_MODIFIER is registered
        // twice, so block reach and entity reach each gain the same 10.0 from one object.
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, SandWyrmHeavyPointAbility.STEP_HEIGHT_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, SandWyrmHeavyPointAbility.REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, SandWyrmHeavyPointAbility.REACH_MODIFIER);
    }

    /**
     * Returns the morph that SandWyrmHelper.requiresHeavyPoint and isInHeavyPoint also test, which
     * ties the other Sand Wyrm abilities to this transformation.
     */
    public MorphInfo getTransformation() {
        return AkumaMorphs.SAND_WYRM_HEAVY.get();
    }

    /**
     * Every modifier takes its UUID from AttributeHelper's MORPH_* set instead of generating one
     * in this class.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER;
    private static final AbilityAttributeModifier STRENGTH_MODIFIER;
    private static final AbilityAttributeModifier ARMOR_MODIFIER;
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER;
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER;
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER;
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER;
    private static final AbilityAttributeModifier HEALTH_MODIFIER;
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER;
    private static final AbilityAttributeModifier REACH_MODIFIER;

    static {
        // MULTIPLY_BASE adds base × 0.015 rather than 0.015 itself. A base of 0.1 gains 0.0015, so
        // this modifier grows with the attribute's base value, while every other modifier here
        // uses ADDITION and adds a flat amount.
        SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Speed Modifier", 0.015, AttributeModifier.Operation.MULTIPLY_BASE);
        STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Strength Modifier", 10.0, AttributeModifier.Operation.ADDITION);
        ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Armor Modifier", 25.0, AttributeModifier.Operation.ADDITION);
        ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Attack Speed Modifier", 0.025, AttributeModifier.Operation.ADDITION);
        JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Jump Modifier", 3.0, AttributeModifier.Operation.ADDITION);

        TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Toughness Modifier", 12.0, AttributeModifier.Operation.ADDITION);

        FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Fall Resistance Modifier", 500.0, AttributeModifier.Operation.ADDITION);

        HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Health Modifier", 140.0, AttributeModifier.Operation.ADDITION);

        STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Step Height Modifier", 3.0, AttributeModifier.Operation.ADDITION);
        // Shared by the block-reach and entity-reach registrations in the constructor, so changing
        // 10.0 here changes both.
        REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, SandWyrmHeavyPointAbility.INSTANCE, "Sand Wyrm Heavy Point Reach Modifier", 10.0, AttributeModifier.Operation.ADDITION);
    }
}
