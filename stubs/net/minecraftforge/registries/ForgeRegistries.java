// Stand-in for Forge's ForgeRegistries: the vanilla registries the mod uses, by their vanilla names.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = vanilla("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = vanilla("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = vanilla("mob_effect");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = vanilla("particle_type");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = vanilla("attribute");

    private static <V> IForgeRegistry<V> vanilla(String path) {
        return RegistryManager.ACTIVE.getRegistry(new ResourceLocation("minecraft", path));
    }
}
