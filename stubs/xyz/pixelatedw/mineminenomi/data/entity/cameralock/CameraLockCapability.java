// Stand-in for the host mod's CameraLockCapability: a server-side lock that keeps a player's yaw within a range of a pinned direction until it is reset.
package xyz.pixelatedw.mineminenomi.data.entity.cameralock;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.EntityDataMap;

public class CameraLockCapability {
	private static final EntityDataMap<Lock> DATA = new EntityDataMap<>();

	private static Lock lock(Player player) {
		return DATA.get(player, p -> new Lock());
	}

	public static boolean hasCameraLocked(Player player) {
		return lock(player).locked;
	}

	/** Locks the yaw within range degrees of yaw (either side), clamping it right away. */
	public static void pinClampedYaw(Player player, float yaw, float range) {
		Lock lock = lock(player);
		lock.locked = true;
		lock.yaw = yaw;
		lock.range = range;
		clamp(player);
	}

	public static void resetLock(Player player) {
		lock(player).locked = false;
	}

	/** Applied every player tick while locked. */
	public static void clamp(Player player) {
		Lock lock = lock(player);
		if (!lock.locked) return;
		// The signed difference wrapped into -180..180.
		float diff = ((player.m_146908_() - lock.yaw) % 360.0F + 540.0F) % 360.0F - 180.0F;
		if (Math.abs(diff) > lock.range) {
			player.m_146922_(lock.yaw + Math.copySign(lock.range, diff));
		}
	}

	private static class Lock {
		private boolean locked;
		private float yaw;
		private float range;
	}
}
