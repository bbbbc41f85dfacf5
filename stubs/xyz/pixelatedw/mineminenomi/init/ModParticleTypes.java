// Stand-in for the host mod's ModParticleTypes: the host's particle types (drawn as nothing by the stand-in).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class ModParticleTypes {
	public static final RegistryObject<ParticleType<SimpleParticleData>> DARKNESS = register("darkness");
	public static final RegistryObject<ParticleType<SimpleParticleData>> PIKA = register("pika");

	private static RegistryObject<ParticleType<SimpleParticleData>> register(String id) {
		return ModRegistry.PARTICLE_TYPES.register(id, () -> new ParticleType<SimpleParticleData>(false));
	}

	static void init() {
	}
}
