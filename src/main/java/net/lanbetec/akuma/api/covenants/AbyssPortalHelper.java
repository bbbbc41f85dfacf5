package net.lanbetec.akuma.api.covenants;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.AbyssPortalsWorldData;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.lanbetec.akuma.entities.AbyssPortalEntity;
import net.lanbetec.akuma.init.AkumaFruits;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Portal rules. A portal network belongs to an Akuma user; covenant members use their master's network.
 * Akuma users and Depths or Abyssal members may open portals, only Akuma users and Abyssal members
 * may close them.
 */
public class AbyssPortalHelper {

	/**
	 * Upper bound on how far above a portal's base a player still counts as inside it; portalAt
	 * uses 0.5 below as the lower bound.
	 */
	private static final double STAND_HEIGHT = 1.5D;

	// ------------------------------------------------------------------
	// Identity / use / lifecycle rules (all called server side)
	// ------------------------------------------------------------------

	public static boolean isAkumaUser(ServerPlayer player) {
		return DevilFruitCapability.get(player)
				.map(props -> props.getDevilFruitItem() == AkumaFruits.AKUMA_NO_MI.get())
				.orElse(false);
	}

	/** The network a player belongs to: their own for Akuma users, their master's for members. */
	@Nullable
	public static UUID getNetwork(ServerPlayer player) {
		// Akuma users head their own network, keyed by their own UUID, even if they also hold a
		// covenant record.
		if (isAkumaUser(player))
			return player.m_20148_();

		CovenantsWorldData.Member member = CovenantsWorldData.get(player.f_8924_).getMember(player.m_20148_());
		// Null for players with no covenant record, who then belong to no network.
		return member == null ? null : member.master();
	}

	public static boolean canCreate(ServerPlayer player) {
		// Depths and Abyssal members may open portals as well
		CovenantLevel level = CovenantHelper.getLevel(player);
		return isAkumaUser(player) || level == CovenantLevel.DEPTHS || level == CovenantLevel.ABYSSAL;
	}

	public static boolean canDelete(ServerPlayer player) {
		return isAkumaUser(player) || CovenantHelper.getLevel(player) == CovenantLevel.ABYSSAL;
	}

	public static int getLimit() {
		return AkumaServerConfig.getAbyssPortalLimit();
	}

	/**
	 * The network portal a player is currently standing in, or -1.
	 */
	public static int portalAt(ServerPlayer player, UUID network) {
		// Only this network's portals are checked, and the first match is returned.
		for (Map.Entry<Integer, AbyssPortalsWorldData.Portal> entry : AbyssPortalsWorldData.get(player.f_8924_)
				.getPortals(network).entrySet()) {
			AbyssPortalsWorldData.Portal portal = entry.getValue();
			if (portal.dimension() != player.m_9236_().m_46472_())
				continue;

			double dx = player.m_20185_() - portal.pos().f_82479_;
			double dz = player.m_20189_() - portal.pos().f_82481_;
			double dy = player.m_20186_() - portal.pos().f_82480_;
			// The horizontal radius 1.75 is compared squared, so no square root is needed. For
			// example, dx=1 and dz=1.4 gives 2.96 ≤ 3.0625, which is inside. The vertical window
			// is -0.5 < dy < 1.5, with both ends exclusive.
			boolean standingIn = dx * dx + dz * dz <= 1.75D * 1.75D && dy > -0.5D && dy < STAND_HEIGHT;
			if (standingIn)
				return entry.getKey();
		}

		return -1;
	}

	/** Opens a new portal at the player's feet, or -1 when the network is at its limit. */
	public static int create(ServerPlayer player, UUID network) {
		AbyssPortalsWorldData data = AbyssPortalsWorldData.get(player.f_8924_);
		// Negative when no free number is left under the limit.
		int number = data.nextFreeNumber(network, getLimit());
		if (number < 0)
			return -1;

		ServerLevel level = player.m_284548_();
		AbyssPortalEntity portal = new AbyssPortalEntity(level, network, number);
		// The position is set before the record is built, so the stored pos and the spawned entity
		// match.
		portal.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.0F, 0.0F);

		// The record keeps the entity's UUID so that delete can find and discard the entity later.
		data.add(network, number, new AbyssPortalsWorldData.Portal(level.m_46472_(),
				portal.m_20182_(), portal.m_20148_()));
		level.m_7967_(portal);
		level.m_6263_(null, portal.m_20185_(), portal.m_20186_(), portal.m_20189_(), SoundEvents.f_12376_,
				SoundSource.PLAYERS, 1.0F, 0.6F);
		return number;
	}

	/** Closes a portal, removing it from the network's records. */
	public static boolean delete(MinecraftServer server, UUID network, int number) {
		// The record is removed first, and false is returned only when no such portal was
		// recorded.
		AbyssPortalsWorldData.Portal portal = AbyssPortalsWorldData.get(server).remove(network, number);
		if (portal == null)
			return false;

		// If the level or entity lookup gives null, the record is still gone and true is still
		// returned.
		ServerLevel level = server.m_129880_(portal.dimension());
		if (level != null) {
			Entity entity = level.m_8791_(portal.entityId());
			if (entity != null) {
				level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(),
						entity.m_20186_() + 0.3D, entity.m_20189_(), 30, 1.0D, 0.2D, 1.0D, 0.02D);
				entity.m_146870_();
			}
		}

		return true;
	}

	// ------------------------------------------------------------------
	// Travel
	// ------------------------------------------------------------------

	/** Moves the player through the portal. Returns false when the destination is unusable. */
	public static boolean teleport(ServerPlayer player, AbyssPortalsWorldData.Portal portal) {
		// Null when the recorded dimension does not resolve on this server, and then the player is
		// not moved.
		ServerLevel destination = player.f_8924_.m_129880_(portal.dimension());
		if (destination == null)
			return false;

		// The departure burst must come before the move, because the player's position changes
		// with it.
		burst(player.m_284548_(), player.m_20182_());

		Vec3 pos = portal.pos();
		// Lands 0.1 above the stored base, and the player's rotation is kept.
		player.m_8999_(destination, pos.f_82479_, pos.f_82480_ + 0.1D, pos.f_82481_, player.m_146908_(),
				player.m_146909_());
		burst(destination, pos);
		return true;
	}

	private static void burst(ServerLevel level, Vec3 pos) {
		level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_ + 1.0D, pos.f_82481_, 40, 0.6D, 1.0D, 0.6D,
				0.02D);
		level.m_8767_(ParticleTypes.f_123746_, pos.f_82479_, pos.f_82480_ + 0.5D, pos.f_82481_, 15, 0.5D, 0.5D, 0.5D,
				0.02D);
		level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F,
				0.5F);
	}

}
