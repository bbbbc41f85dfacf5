/*
 * Keeps a timed, toggled venom state. Using it starts continuity for DURATION or, if already
 * active, stops it, and the end event starts the cooldown in either case. Each tick the morph
 * requirement is rechecked, and continuity stops as soon as it fails. isCoated and the static
 * poison helper are public so that callers outside this class can apply the hit-based poisoning;
 * nothing in this class calls them.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class VenomCoatingAbility extends Ability {

    /**
     * Each call to poison applies DOKU_POISON for this long at amplifier 0.
     */
    public static final int POISON_TIME = 20;
    /**
     * Used for both the tooltip and startContinuity, so the advertised duration matches the real
     * one.
     */
    private static final float DURATION = 400;
    private static final float COOLDOWN = 800;

    public static final RegistryObject<AbilityCore<VenomCoatingAbility>> INSTANCE = AkumaModRegistry.registerAbility("venom_coating", "Venom Coating", (id, name) -> {

        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[]{ImmutablePair.of("The user coats themselves in venom, poisoning anyone they hit and anyone who hits them.", null)});

        return new AbilityCore.Builder<VenomCoatingAbility>(id, name, AbilityCategory.DEVIL_FRUITS, VenomCoatingAbility::new)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ContinuousComponent.getTooltip(DURATION))
                .setSourceElement(SourceElement.POISON)
                .build("akuma");
    });

    private final ContinuousComponent continuousComponent;

    public VenomCoatingAbility(AbilityCore<VenomCoatingAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
                .addTickEvent(this::onContinuityTick)
                .addEndEvent(this::onContinuityEnd);

        this.addComponents(continuousComponent);

        this.addCanUseCheck(GyukiHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility iAbility) {
        if (this.continuousComponent.isContinuous()) {
           this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onContinuityTick(LivingEntity living, IAbility iAbility) {
        // Leaving both accepted morphs ends the coating early through stopContinuity, which still
        // fires onContinuityEnd and so starts the full cooldown.
        if (!living.m_9236_().m_5776_() && !GyukiHelper.isInEitherPoint(living)) {
            this.continuousComponent.stopContinuity(living);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * True exactly while continuity is active, including the ticks before a failed morph check
     * ends it.
     */
    public boolean isCoated() {
        return this.continuousComponent.isContinuous();
    }

    public static void poison(LivingEntity source, LivingEntity target) {
        // The source entity is passed along with the effect instance; the effect is rebuilt on
        // every call, so repeated hits each apply a new POISON_TIME effect.
        target.m_147207_(new MobEffectInstance(ModEffects.DOKU_POISON.get(), POISON_TIME, 0), source);
    }
}
