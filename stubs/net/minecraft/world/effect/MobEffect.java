// Stand-in for Minecraft's MobEffect: only the members that akuma calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A kind of effect: its category and colour, what it does on the ticks it acts, and the attribute modifiers it puts on while it lasts. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; }
    public int m_19484_() { return color; }

    /** acts on the entity (on the ticks m_6584_ allows); nothing by default */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    /** does the effect act this tick */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** addAttributeModifier: a modifier (amount per level) put on the attribute while the effect lasts */
    public MobEffect m_19472_(Attribute attribute, String id, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(id), "effect", amount, operation));
        return this;
    }

    /** addAttributeModifiers: the effect began on the entity */
    public void m_6385_(LivingEntity entity, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            entity.m_21051_(attribute).m_22120_(m.m_22209_());
            entity.m_21051_(attribute).m_22118_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }

    /** removeAttributeModifiers: the effect ended on the entity */
    public void m_6386_(LivingEntity entity, int amplifier) {
        modifiers.forEach((attribute, m) -> entity.m_21051_(attribute).m_22120_(m.m_22209_()));
    }
}
