// Stand-in for Minecraft's AttributeInstance: only the members that akuma calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** One attribute of one entity: a base value and its modifiers; the value is computed from them. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() { return attribute; }
    public double m_22115_() { return baseValue; }
    /**
     * Changing the base value or the modifiers here notifies nothing in this stub, unlike
     * Minecraft, where the instance marks itself dirty and tells its owner so that the change can
     * be synced.
     */
    public void m_22100_(double value) { this.baseValue = value; }

    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }
    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }

    private void add(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    /** adds a modifier that is not saved */
    public void m_22118_(AttributeModifier modifier) { add(modifier); }
    /** adds a modifier that is saved with the entity */
    public void m_22125_(AttributeModifier modifier) { add(modifier); permanent.add(modifier.m_22209_()); }
    public void m_22120_(UUID id) { modifiers.remove(id); permanent.remove(id); }

    /** the value: (base + additions), plus base x each MULTIPLY_BASE, times (1 + each MULTIPLY_TOTAL), kept in range */
    public double m_22135_() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return attribute.m_6740_(value);
    }

    /** base value and saved modifiers */
    public CompoundTag m_22136_() {
        CompoundTag tag = new CompoundTag();
        // This stub saves the attribute's description id as the name, unlike Minecraft, which
        // saves the attribute's registry key.
        tag.m_128359_("Name", attribute.m_22087_());
        tag.m_128347_("Base", baseValue);
        ListTag list = new ListTag();
        for (UUID id : permanent) list.add(modifiers.get(id).m_22219_());
        if (!list.isEmpty()) tag.m_128365_("Modifiers", list);
        return tag;
    }

    public void m_22113_(CompoundTag tag) {
        this.baseValue = tag.m_128459_("Base");
        ListTag list = tag.m_128437_("Modifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            AttributeModifier m = AttributeModifier.m_22212_(list.m_128728_(i));
            m_22120_(m.m_22209_());
            m_22125_(m);
        }
    }

    @Override
    public String toString() { return attribute + "=" + m_22135_() + " (base " + baseValue + ", " + modifiers.size() + " modifiers)"; }
}
