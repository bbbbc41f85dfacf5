/*
 * Grants a timed speed boost. A use starts a run of DURATION ticks, and the start handler applies
 * the attribute modifiers held by the stats component. The end handler removes those modifiers and
 * then starts the inherited cooldown of COOLDOWN ticks. The single modifier, a MULTIPLY_TOTAL of
 * 1.0 on Attributes.f_22279_, is registered in the constructor so it exists before any run. Use is
 * gated by BakotsuHelper.requiresEitherPoint, and a use during a run is ignored.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class SpectralSpeedAbility extends Ability {

    /**
     * Both constants feed the tooltip as well as the real calls, so they stay in step.
     */
    private static final float DURATION = 100F; // 5 segundos
    private static final float COOLDOWN = 800F; // 40 segundos

    public static final RegistryObject<AbilityCore<SpectralSpeedAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("spectral_speed", "Spectral Speed", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("The user's spectral body surges forward, doubling their speed for a short time.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, SpectralSpeedAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK, AkumaMorphs.BAKOTSU_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(DURATION),
                                ChangeStatsComponent.getTooltip())
                        .build("akuma");
            });

    /**
     * This field is declared after INSTANCE because static fields initialise in text order; placed
     * above it, it would receive a null INSTANCE. MULTIPLY_TOTAL with 1.0 multiplies the final
     * value by 1 + 1 = 2, so 0.1 becomes 0.2. The fixed UUID gives every instance of this ability
     * the same modifier identity.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("3f6c2a9e-1d4b-4e8a-b7c5-9a2e6d1f0b31"),
            INSTANCE, "Spectral Speed Modifier", 1D, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * The start and end handlers pair up, so whatever the start applies, the end removes.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart)
            .addEndEvent(this::onContinuityEnd);
    private final ChangeStatsComponent changeStatsComponent = new ChangeStatsComponent(this);

    public SpectralSpeedAbility(AbilityCore<SpectralSpeedAbility> core) {
        super(core);

        // The modifier is registered once per instance, before the components are added, so
        // applyModifiers has something to apply.
        this.changeStatsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);

        this.addComponents(continuousComponent, changeStatsComponent);
        this.addCanUseCheck(BakotsuHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Ignoring a use mid-run stops the start handler from applying the modifier again and
        // stops the timer from resetting.
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.changeStatsComponent.applyModifiers(entity);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Removal comes before the cooldown; without it, the doubled value would stay after the
        // run ends.
        this.changeStatsComponent.removeModifiers(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
