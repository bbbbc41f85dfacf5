// Stand-in for Forge's ForgeMod: the attributes Forge adds to every living entity (reach, step
// height, swim speed). They are registered as soon as this class loads, so entities built at any
// time can include them.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /** Multiplies swimming speed; 1 is normal. */
    public static final RegistryObject<Attribute> SWIM_SPEED =
            attribute("swim_speed", new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D).m_22084_(true));
    /** Blocks added to (or taken from) the height an entity steps up without jumping. */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION =
            attribute("step_height_addition", new RangedAttribute("forge.step_height", 0.0D, -512.0D, 512.0D).m_22084_(true));
    /** How far a player reaches blocks. */
    public static final RegistryObject<Attribute> BLOCK_REACH =
            attribute("block_reach", new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D).m_22084_(true));
    /** How far a player reaches entities. */
    public static final RegistryObject<Attribute> ENTITY_REACH =
            attribute("entity_reach", new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
