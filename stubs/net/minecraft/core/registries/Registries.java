// Stand-in for Minecraft's Registries: only the members that akuma calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Each key is made under the minecraft namespace from the registry's path.
 */
public class Registries {
    /** dimensions */
    public static final ResourceKey<Registry<Level>> f_256858_ = key("dimension");
    /** structures */
    public static final ResourceKey<Registry<Structure>> f_256944_ = key("worldgen/structure");
    /** damage types */
    public static final ResourceKey<Registry<DamageType>> f_268580_ = key("damage_type");

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
    }
}
