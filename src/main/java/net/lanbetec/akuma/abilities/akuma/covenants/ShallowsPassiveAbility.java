/*
 * Supplies the fixed attribute bonuses for Shallows pact members as one map of three additive
 * modifiers: +1 punch damage, +5 on f_22276_ and +1 toughness. The static modifiers() lets other
 * code read the same map without an instance, and getModifiers returns that same map for each
 * instance.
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
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/** Passive granted to Shallows pact members: small punch damage, health and toughness buffs. */
public class ShallowsPassiveAbility extends CovenantPassiveAbility {

    /**
     * Each modifier has its own fixed UUID, so it keeps one identity across instances and server
     * restarts and can be matched by id.
     */
    private static final AttributeModifier PUNCH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1a01"),
            "Shallows Punch", 1.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier HEALTH = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1a02"),
            "Shallows Health", 5.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier TOUGHNESS = new AttributeModifier(UUID.fromString("7a1e2c30-1b4d-4e8f-9a01-3c5d7e9f1a03"),
            "Shallows Toughness", 1.0D, AttributeModifier.Operation.ADDITION);

    public static final RegistryObject<AbilityCore<ShallowsPassiveAbility>> INSTANCE = AkumaModRegistry.registerAbility("shallows_passive",
            "Shallows Passive", (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.RACIAL, AbilityType.PASSIVE, ShallowsPassiveAbility::new)
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(ChangeStatsComponent.getTooltip())
            .build("akuma"));

    public ShallowsPassiveAbility(AbilityCore<ShallowsPassiveAbility> core) {
        super(core);
    }

    /**
     * Builds a new immutable map on every call. Because of the get() calls on registry objects, it
     * may only run once those registries are populated. Map.of rejects duplicate keys, so the
     * three attributes must stay distinct.
     */
    public static Map<Attribute, AttributeModifier> modifiers() {
        return Map.of(ModAttributes.PUNCH_DAMAGE.get(), PUNCH,
                Attributes.f_22276_, HEALTH,
                ModAttributes.TOUGHNESS.get(), TOUGHNESS);
    }

    @Override
    protected Map<Attribute, AttributeModifier> getModifiers() {
        return modifiers();
    }
}
