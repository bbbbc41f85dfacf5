// Stand-in for the host mod's ParticleEffect: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.particles.effects;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * A registered particle effect: a recipe that spawns particles around a position in a level
 * (the client level records them). WyHelper.spawnParticleEffect sends it from the server to the
 * clients, which run it.
 */
public abstract class ParticleEffect<D extends ParticleEffect.Details> {

    /** Spawns the effect's particles at a position, for an entity (which may be null). */
    public abstract void spawn(@Nullable Entity entity, Level world, double posX, double posY, double posZ, D details);

    /** Writes a spawn's details into the packet that carries the effect to the clients. */
    public void writeDetails(D details, FriendlyByteBuf buffer) {
    }

    /** Reads back what writeDetails wrote, on the client. */
    @SuppressWarnings("unchecked")
    public D readDetails(FriendlyByteBuf buffer) {
        return (D) NoDetails.INSTANCE;
    }

    /** Extra data of one spawn. */
    public static class Details {
    }

    /** For effects that need no extra data. */
    public static class NoDetails extends Details {
        public static final NoDetails INSTANCE = new NoDetails();
    }
}
