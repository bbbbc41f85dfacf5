// Stand-in for Minecraft's DefaultAttributes: the attributes each living entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;

/** Filled by the start from EntityAttributeCreationEvent (event.put(type, supplier)). */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    /** the type's attributes, or null when none were given */
    @Nullable
    public static AttributeSupplier m_22297_(EntityType<?> type) { return SUPPLIERS.get(type); }
}
