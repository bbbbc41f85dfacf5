/*
 * Defines the Feng Xi heavy transformation as a morph ability with a fixed stat bundle. INSTANCE
 * registers the core and builds its one-line description. The ten static modifiers are built once,
 * and every instance's constructor attaches them to the statsComponent inherited from
 * MorphAbility. getTransformation returns FENG_XI_HEAVY, the same morph that FengXiHelper checks
 * when gating the other Feng Xi abilities, so those abilities can be used only while this morph is
 * active.
 */
package net.lanbetec.akuma.abilities.fengxi;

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

public class FengXiHeavyPointAbility extends MorphAbility {
    /**
     * INSTANCE must stay above the modifier fields, because their initializers pass it in and
     * static fields initialize in textual order.
     */
    public static final RegistryObject<AbilityCore<FengXiHeavyPointAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "feng_xi_heavy_point",
            "Feng Xi Heavy Point",
            (abId, name) -> {
                // The description is registered under the "akuma" namespace as a single line, and
                // the pair's second element is left null.
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", abId,
                        new Pair[]{ImmutablePair.of("Transforms the user into the nightmarish Feng Xi", null)}
                );
                return new AbilityCore.Builder<FengXiHeavyPointAbility>(abId, name, AbilityCategory.DEVIL_FRUITS, FengXiHeavyPointAbility::new)
                        .addDescriptionLine(desc)
                        .build("akuma");
            });

    /**
     * MULTIPLY_BASE adds 0.115 times the attribute's base value rather than a flat amount, so a
     * base of 1.0 gains 0.115 and a base of 0.1 gains 0.0115.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Feng Xi Heavy Point Speed Modifier", 0.115D, AttributeModifier.Operation.MULTIPLY_BASE);
    /**
     * The remaining modifiers use ADDITION, so each value is added flat, for example 12 extra
     * PUNCH_DAMAGE or 25 extra armor on top of whatever the entity already has.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Feng Xi Heavy Strength Modifier", 12.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Feng Xi Heavy Point Armor Modifier", 25.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Feng Xi Heavy Point Attack Speed Modifier", 0.125D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Feng Xi Heavy Point Jump Modifier", 6.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Feng Xi Heavy Point Toughness Modifier", 12.0D, AttributeModifier.Operation.ADDITION);
    /**
     * The fall resistance of 500 and the health of 135 are also flat additions; only the speed
     * modifier scales with a base value.
     */
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Feng Xi Heavy Point Fall Resistance Modifier", 500, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Feng Xi Heavy Point Health Modifier", 135, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Feng Xi Heavy Point Step Height Modifier", 4, AttributeModifier.Operation.ADDITION);
    /**
     * One REACH_MODIFIER serves both reach attributes below; each attribute instance keeps its own
     * modifier set, so sharing the object and UUID does not make the two clash.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Feng Xi Heavy Point Reach Modifier", 10, AttributeModifier.Operation.ADDITION);

    public FengXiHeavyPointAbility(AbilityCore<FengXiHeavyPointAbility> core) {
        super(core);

        // This list, not the modifier names, decides which attribute each value lands on, so
        // adding a stat needs both a field above and a line here.
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER);
        // Block reach and entity reach get the same +10, so interaction and attack distance grow
        // together while transformed.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
    }

    @Override
    public MorphInfo getTransformation() {
        // Read through the RegistryObject on every call, so the morph must be registered before
        // this is first used.
        return AkumaMorphs.FENG_XI_HEAVY.get();
    }
}
