// Stand-in for the host mod's ModParticleEffects: the host's registered particle effects.
package xyz.pixelatedw.mineminenomi.init;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ModParticleEffects {
	public static final RegistryObject<BreakingBlocksParticleEffect> BREAKING_BLOCKS = ModRegistry.PARTICLE_EFFECTS.register("breaking_blocks", BreakingBlocksParticleEffect::new);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> DOKU_GUMO = register("doku_gumo", ParticleTypes.f_123762_, 12);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> FUBUKI = register("fubuki", ParticleTypes.f_123762_, 20);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> GREAT_STOMP = register("great_stomp", ParticleTypes.f_123762_, 30);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> HAKI_GUARD = register("haki_guard", ParticleTypes.f_123762_, 6);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> HIE_LOGIA = register("hie_logia", ParticleTypes.f_123762_, 8);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> SUNA_FLY = register("suna_fly", ParticleTypes.f_123762_, 10);
	public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> WATER_EXPLOSION = register("water_explosion", ParticleTypes.f_123762_, 25);

	/**
	 * Each effect here is the same puff of one vanilla particle, differing only in count, while
	 * the host mod's particle effects have shapes and particles of their own.
	 */
	private static RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> register(String id, ParticleOptions particle, int count) {
		return ModRegistry.PARTICLE_EFFECTS.register(id, () -> new CloudEffect(particle, count));
	}

	static void init() {
	}

	/** A puff of one vanilla particle around the position. */
	public static class CloudEffect extends ParticleEffect<ParticleEffect.NoDetails> {
		private final ParticleOptions particle;
		private final int count;

		public CloudEffect(ParticleOptions particle, int count) {
			this.particle = particle;
			this.count = count;
		}

		@Override
		public void spawn(@Nullable Entity entity, Level world, double posX, double posY, double posZ, @Nullable ParticleEffect.NoDetails details) {
			for (int i = 0; i < this.count; i++) {
				world.m_6493_(this.particle, true, posX + (Math.random() - 0.5), posY + Math.random(), posZ + (Math.random() - 0.5), 0.0, 0.0, 0.0);
			}
		}
	}
}
