// Stand-in for the host mod's IHakiData: an entity's haki experience and overuse.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import net.minecraft.nbt.CompoundTag;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public interface IHakiData {
	float getBusoshokuHakiExp();

	void setBusoshokuHakiExp(float exp);

	/** Adds experience; a player's gain passes HakiExpEvent.Pre first. */
	void alterBusoshokuHakiExp(float exp, StatChangeSource source);

	float getKenbunshokuHakiExp();

	void setKenbunshokuHakiExp(float exp);

	/** Adds experience; a player's gain passes HakiExpEvent.Pre first. */
	void alterKenbunshokuHakiExp(float exp, StatChangeSource source);

	/** Haki overuse: grows while haki is strained, shrinks while it rests (never below 0). */
	int getHakiOveruse();

	void alterHakiOveruse(int change);

	CompoundTag save();

	void load(CompoundTag nbt);
}
