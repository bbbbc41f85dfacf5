// Stand-in for Minecraft's StructureManager: the structures placed in a level, found by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /** places a structure (the start's console does it) */
    public void add(StructureStart start) { starts.add(start); }

    public List<StructureStart> starts() { return starts; }

    /** the start of the structure whose box holds the position, or the invalid start */
    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        for (StructureStart s : starts)
            if (s.m_226861_() == structure && contains(s, pos)) return s;
        return StructureStart.f_73561_;
    }

    /** the start of a structure of the tag whose box holds the position, or the invalid start */
    public StructureStart m_220491_(BlockPos pos, TagKey<Structure> tag) {
        for (StructureStart s : starts)
            if (s.m_226861_() != null && s.m_226861_().is(tag) && contains(s, pos)) return s;
        return StructureStart.f_73561_;
    }

    private static boolean contains(StructureStart s, BlockPos pos) {
        return s.box() != null && s.box().m_82390_(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5));
    }
}
