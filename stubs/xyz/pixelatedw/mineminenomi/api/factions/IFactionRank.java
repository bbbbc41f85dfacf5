// Stand-in for the host mod's IFactionRank: one step of a faction's rank ladder (implemented by enums).
package xyz.pixelatedw.mineminenomi.api.factions;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public interface IFactionRank {
	Component getLocalizedName();

	/** Whether this is the entity's current rank. */
	boolean isUnlocked(LivingEntity entity);
}
