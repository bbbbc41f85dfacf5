// Stand-in for the host mod's WyHelper: general helpers (randomness, ray traces, nearby entities and blocks, spawn spots, particles, time).
package xyz.pixelatedw.mineminenomi.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSpawnParticleEffectPacket;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class WyHelper {
	private static final Random RANDOM = new Random();
	/** Ray traces advance this far per step. */
	private static final double RAY_STEP = 0.1;
	/** How long after the last hit (given or taken) an entity still counts as fighting. */
	private static final int COMBAT_TICKS = 200;

	/** A random number between -1 and 1. */
	public static double randomDouble() {
		return RANDOM.nextDouble() * 2.0 - 1.0;
	}

	/** A random whole number from min to max, both included. */
	public static int randomWithRange(int min, int max) {
		return min + RANDOM.nextInt(Math.max(1, max - min + 1));
	}

	/** Real-time hours as game ticks (20 a second). */
	public static int hoursToTicks(int hours) {
		return hours * 60 * 60 * 20;
	}

	/** "#RRGGBB" or "#RRGGBBAA" as an ARGB colour. */
	public static int hexToRGB(String hex) {
		String h = hex.startsWith("#") ? hex.substring(1) : hex;
		int rgb = Integer.parseInt(h.substring(0, 6), 16);
		int alpha = h.length() >= 8 ? Integer.parseInt(h.substring(6, 8), 16) : 0xFF;
		return alpha << 24 | rgb;
	}

	/** Whether the entity hurt something, or was hurt by something, in the last 10 seconds. */
	public static boolean isInCombat(LivingEntity entity) {
		boolean hurt = entity.m_21188_() != null && entity.f_19797_ - entity.m_21213_() < COMBAT_TICKS;
		boolean attacked = entity.m_21214_() != null && entity.f_19797_ - entity.m_21215_() < COMBAT_TICKS;
		return hurt || attacked;
	}

	/** The first solid block along the entity's look, within distance; a miss reports the end point. */
	public static HitResult rayTraceBlocks(Entity entity, double distance) {
		Level level = entity.m_9236_();
		Vec3 start = entity.m_146892_();
		Vec3 look = entity.m_20154_();
		for (double d = 0; d <= distance; d += RAY_STEP) {
			Vec3 point = start.m_82549_(look.m_82490_(d));
			BlockPos pos = BlockPos.m_274446_(point);
			if (!level.m_8055_(pos).m_60795_()) {
				return new BlockHitResult(point, Direction.UP, pos, false);
			}
		}
		Vec3 end = start.m_82549_(look.m_82490_(distance));
		return new BlockHitResult(end, Direction.UP, BlockPos.m_274446_(end), false);
	}

	/** The first other living-or-not entity along the entity's look before a solid block, within distance; null if none. */
	@Nullable
	public static EntityHitResult rayTraceEntities(Entity entity, double distance) {
		Level level = entity.m_9236_();
		Vec3 start = entity.m_146892_();
		Vec3 look = entity.m_20154_();
		Vec3 end = start.m_82549_(look.m_82490_(distance));
		List<Entity> candidates = level.m_6249_(entity, new AABB(start, end).m_82400_(1.0), e -> e.m_6084_() && e != entity);
		for (double d = 0; d <= distance; d += RAY_STEP) {
			Vec3 point = start.m_82549_(look.m_82490_(d));
			if (!level.m_8055_(BlockPos.m_274446_(point)).m_60795_()) return null;
			for (Entity candidate : candidates) {
				if (candidate.m_20191_().m_82390_(point)) return new EntityHitResult(candidate, point);
			}
		}
		return null;
	}

	/** Living entities in a cube reaching radius on each axis around pos that pass the filter. */
	public static List<LivingEntity> getNearbyLiving(Vec3 pos, Level level, double radius, @Nullable Predicate<Entity> filter) {
		return getNearbyLiving(pos, level, radius, radius, radius, filter);
	}

	public static List<LivingEntity> getNearbyLiving(Vec3 pos, Level level, double sizeX, double sizeY, double sizeZ, @Nullable Predicate<Entity> filter) {
		AABB box = new AABB(pos.f_82479_ - sizeX, pos.f_82480_ - sizeY, pos.f_82481_ - sizeZ, pos.f_82479_ + sizeX, pos.f_82480_ + sizeY, pos.f_82481_ + sizeZ);
		return new ArrayList<>(level.m_6443_(LivingEntity.class, box, e -> filter == null || filter.test(e)));
	}

	/** Positions in a box reaching the given sizes around pos whose block state passes the filter. */
	public static List<BlockPos> getNearbyBlocks(BlockPos pos, Level level, int sizeX, int sizeY, int sizeZ, Predicate<BlockState> filter) {
		List<BlockPos> list = new ArrayList<>();
		for (int x = -sizeX; x <= sizeX; x++) {
			for (int y = -sizeY; y <= sizeY; y++) {
				for (int z = -sizeZ; z <= sizeZ; z++) {
					BlockPos p = pos.m_7918_(x, y, z);
					if (filter.test(level.m_8055_(p))) list.add(p);
				}
			}
		}
		return list;
	}

	public static BlockPos findOnGroundSpawnLocation(Level level, EntityType<?> type, BlockPos center, int radius) {
		return findOnGroundSpawnLocation(level, type, center, radius, 10);
	}

	/**
	 * A random spot within radius (horizontally) and height blocks up or down of center that stands
	 * on a solid block with room above for the type; null when 20 tries find none.
	 */
	@Nullable
	public static BlockPos findOnGroundSpawnLocation(Level level, EntityType<?> type, BlockPos center, int radius, int height) {
		int room = Math.max(1, (int) Math.ceil(type.m_20680_().f_20378_));
		for (int tries = 0; tries < 20; tries++) {
			int x = center.m_123341_() + randomWithRange(-radius, radius);
			int z = center.m_123343_() + randomWithRange(-radius, radius);
			for (int y = center.m_123342_() + height; y >= center.m_123342_() - height; y--) {
				BlockPos ground = new BlockPos(x, y - 1, z);
				if (level.m_8055_(ground).m_60795_()) continue;
				boolean free = true;
				for (int i = 0; i < room && free; i++) {
					free = level.m_8055_(new BlockPos(x, y + i, z)).m_60795_();
				}
				if (free) return new BlockPos(x, y, z);
			}
		}
		return null;
	}

	/** One particle at a position (sent to the players of a server level). */
	public static void spawnParticles(ParticleOptions particle, Level level, double x, double y, double z) {
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(particle, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
		} else {
			level.m_6493_(particle, true, x, y, z, 0.0, 0.0, 0.0);
		}
	}

	/** Runs a particle effect that needs no details at a position. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void spawnParticleEffect(ParticleEffect effect, Entity entity, double x, double y, double z) {
		spawnParticleEffect(effect, entity, x, y, z, ParticleEffect.NoDetails.INSTANCE);
	}

	/** On the server the effect is sent to the clients tracking the entity (and its own), which run it; on a client it runs there. */
	public static <D extends ParticleEffect.Details> void spawnParticleEffect(ParticleEffect<D> effect, Entity entity, double x, double y, double z, D details) {
		if (entity.m_9236_().m_5776_()) effect.spawn(entity, entity.m_9236_(), x, y, z, details);
		else ModNetwork.sendToAllTrackingAndSelf(new SSpawnParticleEffectPacket(effect, entity.m_19879_(), x, y, z, details), entity);
	}
}
