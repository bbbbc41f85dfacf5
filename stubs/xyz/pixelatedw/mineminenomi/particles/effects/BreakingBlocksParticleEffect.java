// Stand-in for the host mod's BreakingBlocksParticleEffect: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.particles.effects;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Block-breaking debris at a list of positions. The debris needs each block's texture, which the
 * stand-in has none of, so spawning shows nothing.
 */
public class BreakingBlocksParticleEffect extends ParticleEffect<BreakingBlocksParticleEffect.Details> {

    @Override
    public void spawn(@Nullable Entity entity, Level world, double posX, double posY, double posZ, Details details) {
    }

    @Override
    public void writeDetails(Details details, FriendlyByteBuf buffer) {
        buffer.writeInt(details.amount);
        buffer.m_236828_(details.positions, FriendlyByteBuf::m_130064_);
    }

    @Override
    public Details readDetails(FriendlyByteBuf buffer) {
        Details details = new Details(buffer.readInt());
        details.setPositions(buffer.m_236845_(FriendlyByteBuf::m_130135_));
        return details;
    }

    /** How many debris particles in all, and the broken positions they come from. */
    public static class Details extends ParticleEffect.Details {
        private final int amount;
        private List<BlockPos> positions = new ArrayList<>();

        public Details(int amount) {
            this.amount = amount;
        }

        public int getAmount() {
            return this.amount;
        }

        public void setPositions(List<BlockPos> positions) {
            this.positions = new ArrayList<>(positions);
        }

        public List<BlockPos> getPositions() {
            return this.positions;
        }
    }
}
