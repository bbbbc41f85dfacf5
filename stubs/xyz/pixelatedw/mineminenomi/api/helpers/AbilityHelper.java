// Stand-in for the host mod's AbilityHelper: motion helpers and description texts of abilities.
package xyz.pixelatedw.mineminenomi.api.helpers;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class AbilityHelper {
	/**
	 * Registers the English description lines of an ability ("ability.modid.id.description",
	 * then ".description_2", ...) and returns them as translatable components. The right side of
	 * each pair is the format arguments (an Object[] or a single value), or null.
	 */
	@SafeVarargs
	public static Component[] registerDescriptionText(String modId, String id, Pair<String, ?>... lines) {
		Component[] out = new Component[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String key = "ability." + modId + "." + id + ".description" + (i == 0 ? "" : "_" + (i + 1));
			ModRegistry.registerName(key, lines[i].getLeft());
			Object args = lines[i].getRight();
			Object[] argArray = args == null ? new Object[0] : args instanceof Object[] arr ? arr : new Object[] { args };
			out[i] = Component.m_237110_(key, argArray);
		}
		return out;
	}

	public static void setDeltaMovement(Entity entity, Vec3 motion) {
		setDeltaMovement(entity, motion, false);
	}

	/** Sets the motion; force marks it to be sent to the clients right away (the stand-in shares one world). */
	public static void setDeltaMovement(Entity entity, Vec3 motion, boolean force) {
		entity.m_20256_(motion);
	}

	public static void setDeltaMovement(Entity entity, double x, double y, double z) {
		setDeltaMovement(entity, new Vec3(x, y, z), false);
	}

	/** Halves a falling entity's downward speed and clears its fall distance. */
	public static void slowEntityFall(LivingEntity entity) {
		Vec3 motion = entity.m_20184_();
		if (motion.f_82480_ < 0.0) {
			entity.m_20334_(motion.f_82479_, motion.f_82480_ * 0.5, motion.f_82481_);
		}
		entity.f_19789_ = 0.0F;
	}

	/** The top of the first solid block at or below the entity (the bottom of the world if none). */
	public static Vec3 getFloorLevel(Entity entity) {
		Level level = entity.m_9236_();
		BlockPos pos = entity.m_20183_();
		while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
			pos = pos.m_7495_();
		}
		return new Vec3(entity.m_20185_(), pos.m_123342_() + 1, entity.m_20189_());
	}
}
