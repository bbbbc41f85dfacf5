// Stand-in for Minecraft's Attribute: only the members that akuma calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named number an entity has (health, speed, ...), with its default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;
    /** every attribute made, by description id (to load saved attributes) */
    private static final Map<String, Attribute> BY_ID = new ConcurrentHashMap<>();

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        BY_ID.putIfAbsent(descriptionId, this);
    }

    /** the attribute with the description id, or null */
    public static Attribute byId(String descriptionId) { return BY_ID.get(descriptionId); }

    public double m_22082_() { return defaultValue; }
    public String m_22087_() { return descriptionId; }
    /** setSyncable: sent to clients (everything is in one process in the stand-in) */
    public Attribute m_22084_(boolean syncable) { this.syncable = syncable; return this; }

    /** keeps a value in the allowed range */
    public double m_6740_(double value) { return value; }

    @Override
    public String toString() { return descriptionId; }
}
