/*
 * Supplies the stat bonuses of the Abyssal pact rank as four additive attribute modifiers, on
 * punch damage, maximum health, toughness and regeneration rate. The static modifiers builds the
 * attribute-to-modifier map, and getModifiers returns that same map to the CovenantPassiveAbility
 * base. Code without an ability instance and the ability itself therefore see identical bonuses.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.Map;
import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/** The passive perks of an Abyssal member of the pact: flat bonuses to punch damage, maximum
 *  health, toughness and regeneration rate. */
public class AbyssalPassiveAbility extends CovenantPassiveAbility {
    /**
     * Each modifier has its own fixed UUID, so one bonus can be told apart from the others and
     * found again on the entity. All use ADDITION, so values add flat: HEALTH raises maximum
     * health by 25 points on top of the base, and PUNCH adds 4 to punch damage.
     */
    private static final AttributeModifier PUNCH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1c01"), "Abyssal Punch", 4.0d, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier HEALTH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1c02"), "Abyssal Health", 25.0d, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier TOUGHNESS = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1c03"), "Abyssal Toughness", 4.0d, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier REGEN = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1c04"), "Abyssal Regen Rate", 0.05d, AttributeModifier.Operation.ADDITION);

    public static final RegistryObject<AbilityCore<AbyssalPassiveAbility>> INSTANCE = AkumaModRegistry.registerAbility("abyssal_passive", "Abyssal Passive", (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.RACIAL, AbilityType.PASSIVE, (core) -> new AbyssalPassiveAbility(core))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(ChangeStatsComponent.getTooltip())
            .build("akuma"));

    public AbyssalPassiveAbility(AbilityCore<AbyssalPassiveAbility> core) {
        super(core);
    }

    /** The stat modifiers this rank yields for a bound member. */
    public static Map<Attribute, AttributeModifier> modifiers() {
        // Builds a new immutable map on each call, keyed by the four attributes; Map.of rejects
        // duplicate keys, so each attribute carries at most one bonus here.
        return Map.of(
                ModAttributes.PUNCH_DAMAGE.get(), PUNCH,
                Attributes.f_22276_, HEALTH,
                ModAttributes.TOUGHNESS.get(), TOUGHNESS,
                ModAttributes.REGEN_RATE.get(), REGEN);
    }

    @Override
    protected Map<Attribute, AttributeModifier> getModifiers() {
        // Delegates to the static map, so the rank's bonuses are defined in one place.
        return modifiers();
    }
}
