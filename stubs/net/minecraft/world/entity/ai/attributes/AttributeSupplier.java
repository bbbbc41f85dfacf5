// Stand-in for Minecraft's AttributeSupplier: only the members that akuma calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type starts with, and their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** a fresh instance of the attribute with its base value, or null if the type doesn't have it */
    public AttributeInstance m_22250_(Attribute attribute) {
        Double base = baseValues.get(attribute);
        return base == null ? null : new AttributeInstance(attribute, base);
    }

    public static Builder m_22244_() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        /** add with the attribute's default */
        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.m_22082_()); }
        /** add with a base value */
        public Builder m_22268_(Attribute attribute, double value) { baseValues.put(attribute, value); return this; }
        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(baseValues); }
    }
}
