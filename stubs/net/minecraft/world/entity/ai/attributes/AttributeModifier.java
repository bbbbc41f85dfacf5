// Stand-in for Minecraft's AttributeModifier: only the members that akuma calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/** An id, a name, an amount and how the amount applies. Two modifiers are equal when their ids are. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /** id */
    public UUID m_22209_() { return id; }
    /** name */
    public String m_22214_() { return name; }
    /** amount */
    public double m_22218_() { return amount; }
    /** operation */
    public Operation m_22217_() { return operation; }

    public CompoundTag m_22219_() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        tag.m_128347_("Amount", amount);
        tag.m_128405_("Operation", operation.ordinal());
        tag.m_128362_("UUID", id);
        return tag;
    }

    public static AttributeModifier m_22212_(CompoundTag tag) {
        return new AttributeModifier(tag.m_128342_("UUID"), tag.m_128461_("Name"), tag.m_128459_("Amount"),
                Operation.values()[tag.m_128451_("Operation")]);
    }

    @Override
    public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{" + amount + ", " + operation + ", " + name + ", " + id + "}"; }

    /** ADDITION adds to the base; MULTIPLY_BASE adds base x amount; MULTIPLY_TOTAL multiplies the total by 1 + amount */
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
