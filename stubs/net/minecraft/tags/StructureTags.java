// Stand-in for Minecraft's StructureTags: only the members that akuma calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    /** villages (ScoutingHandler) */
    public static final TagKey<Structure> f_215889_ = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("minecraft", "village"));
}
