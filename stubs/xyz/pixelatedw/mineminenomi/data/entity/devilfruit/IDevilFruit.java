// Stand-in for the host mod's IDevilFruit: the devil fruit an entity ate, its awakening and its active morph.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public interface IDevilFruit {
	/** The eaten fruit (an AkumaNoMiItem), or null. */
	@Nullable
	Item getDevilFruitItem();

	void setDevilFruit(@Nullable AkumaNoMiItem fruit);

	boolean hasDevilFruit(RegistryObject<? extends Item> fruit);

	boolean hasAwakenedFruit();

	void setAwakenedFruit(boolean awakened);

	/** Whether the entity also holds the Yami Yami no Mi's power (a second fruit). */
	boolean hasYamiPower();

	void setYamiPower(boolean yami);

	/** The morph the entity is in (that of its running morph ability). */
	Optional<MorphInfo> getCurrentMorph();

	CompoundTag save();

	void load(CompoundTag nbt);
}
