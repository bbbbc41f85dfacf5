/*
 * Builds a passive racial perk from one map of attribute-to-modifier pairs. The constructor hands
 * every pair to the base passive class, and clearModifiers walks the same map to strip them, so
 * adding or removing a bonus only means editing modifiers(). getCheck supplies the entity
 * condition tied to the FRIENDLY_OMEN visual.
 */
package net.lanbetec.akuma.abilities.akuma;

import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveStatBonusAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/**
 * Passive stat bonus for players blessed by an omen.
 * Applies the six static attribute modifiers from {@link #modifiers()} while the FRIENDLY_OMEN visual is present.
 */
public class OmenBlessingAbility extends PassiveStatBonusAbility {
    /**
     * Each modifier keeps a fixed UUID so clearModifiers can find it by id alone. All six use
     * ADDITION, adding a flat amount to the base value; for example, HEALTH raises a max health of
     * 20 to 40.
     */
    private static final AttributeModifier TOUGHNESS = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e01"),
            "Omen Blessing Toughness", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier REGEN_RATE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e02"),
            "Omen Blessing Regen Rate", 0.05D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier HEALTH = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e03"),
            "Omen Blessing Health", 20.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier PUNCH_DAMAGE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e04"),
            "Omen Blessing Punch Damage", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier JUMP_HEIGHT = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e05"),
            "Omen Blessing Jump Height", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier FALL_RESISTANCE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e06"),
            "Omen Blessing Fall Resistance", 500.0D, AttributeModifier.Operation.ADDITION);

    /**
     * Registered as a RACIAL PASSIVE ability with the perk icon; its tooltip line is built by
     * ChangeStatsComponent rather than by hand-written text.
     */
    public static final RegistryObject<AbilityCore<OmenBlessingAbility>> INSTANCE = AkumaModRegistry.registerAbility("omen_blessing", "Omen Blessing",
            (abilityId, abilityName) -> new AbilityCore.Builder<OmenBlessingAbility>(abilityId, abilityName, AbilityCategory.RACIAL, AbilityType.PASSIVE, OmenBlessingAbility::new)
                    .setIcon(ModResources.PERK_ICON)
                    .addDescriptionLine(ChangeStatsComponent.getTooltip())
                    .build("akuma")
    );

    public OmenBlessingAbility(AbilityCore<OmenBlessingAbility> core) {
        super(core);
        // Every entry of the map is pushed once here, at construction, not per tick.
        modifiers().forEach(this::pushStaticAttribute);
    }

    /**
     * A new immutable Map.of is built on each call. It rejects duplicate keys, so the six
     * attributes must stay distinct, and its iteration order is unspecified. The RegistryObject
     * lookups run at call time, so this needs the attributes to be registered first.
     */
    private static Map<Attribute, AttributeModifier> modifiers() {
        return Map.of(
                ModAttributes.TOUGHNESS.get(), TOUGHNESS,
                ModAttributes.REGEN_RATE.get(), REGEN_RATE,
                Attributes.f_22276_, HEALTH,
                ModAttributes.PUNCH_DAMAGE.get(), PUNCH_DAMAGE,
                ModAttributes.JUMP_HEIGHT.get(), JUMP_HEIGHT,
                ModAttributes.FALL_RESISTANCE.get(), FALL_RESISTANCE
        );
    }

    /**
     * Removes the static modifiers of this ability from the entity
     * and clamps its health to the resulting maximum.
     */
    public static void clearModifiers(LivingEntity entity) {
        modifiers().forEach((attribute, modifier) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) {
                // Removal goes by UUID only, so the modifier's amount and name do not matter here;
                // an attribute the entity lacks is skipped by the null check above.
                instance.m_22120_(modifier.m_22209_());
            }
        });
        // Dropping HEALTH can leave current health above the new cap: with 35 of 40 health, max
        // becomes 20 and health is set to 20. Health is only ever lowered here, never raised.
        if (entity.m_21223_() > entity.m_21233_()) {
            entity.m_21153_(entity.m_21233_());
        }
    }

    /**
     * Predicate for the bonus: the entity must have the FRIENDLY_OMEN visual.
     */
    public Predicate<LivingEntity> getCheck() {
        // The visual is read each time the predicate runs, so turning FRIENDLY_OMEN off makes the
        // check fail on its next evaluation.
        return entity -> AkumaVisuals.has(entity, AkumaVisual.FRIENDLY_OMEN);
    }
}
