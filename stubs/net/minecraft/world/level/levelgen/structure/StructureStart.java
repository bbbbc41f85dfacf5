// Stand-in for Minecraft's StructureStart: only the members that akuma calls.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

/** one placed structure: its kind, its chunk and its box */
public class StructureStart {
    /** "no structure here" */
    public static final StructureStart f_73561_ = new StructureStart(null, new ChunkPos(0, 0), null);

    @Nullable
    private final Structure structure;
    private final ChunkPos chunkPos;
    @Nullable
    private final AABB box;

    public StructureStart(@Nullable Structure structure, ChunkPos chunkPos, @Nullable AABB box) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.box = box;
    }

    /** is there a structure */
    public boolean m_73603_() { return structure != null; }

    public ChunkPos m_163625_() { return chunkPos; }

    @Nullable
    public Structure m_226861_() { return structure; }

    @Nullable
    public AABB box() { return box; }
}
