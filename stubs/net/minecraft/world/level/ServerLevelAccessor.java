// Stand-in for Minecraft's ServerLevelAccessor: only the members that akuma calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;

public interface ServerLevelAccessor {
    DifficultyInstance m_6436_(BlockPos pos);
}
