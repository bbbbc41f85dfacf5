// Stand-in for the host mod's ModFruits: the host's devil fruits.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFourthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearThirdAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoBazookaAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoPistolAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoRocketAbility;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * Only one devil fruit is registered in this stub, while the host mod registers many, each with
 * its own abilities.
 */
public class ModFruits {
	private static final String GOMU_GOMU_NO_MI_NAME = ModRegistry.registerName("item.mineminenomi.gomu_gomu_no_mi", "Gomu Gomu no Mi");
	public static final RegistryObject<AkumaNoMiItem> GOMU_GOMU_NO_MI = ModRegistry.ITEMS.register("gomu_gomu_no_mi",
			() -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
					GomuGomuNoPistolAbility.INSTANCE, GomuGomuNoGatlingAbility.INSTANCE, GomuGomuNoBazookaAbility.INSTANCE,
					GomuGomuNoRocketAbility.INSTANCE, GearSecondAbility.INSTANCE, GearThirdAbility.INSTANCE, GearFourthAbility.INSTANCE));

	static void init() {
	}
}
