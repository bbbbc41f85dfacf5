// Stand-in for the host mod's ModParticleType: the particle type that akuma's registry creates.
package xyz.pixelatedw.mineminenomi.particles;

import java.util.function.Function;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** A particle type whose default options come from a factory given the type itself. */
public class ModParticleType<T extends ParticleOptions> extends ParticleType<T> {
    private final Function<ParticleType<T>, T> factory;

    public ModParticleType(Function<ParticleType<T>, T> factory) {
        super(false);
        this.factory = factory;
    }

    /** New options of this type, with their defaults. */
    public T createData() {
        return this.factory.apply(this);
    }
}
