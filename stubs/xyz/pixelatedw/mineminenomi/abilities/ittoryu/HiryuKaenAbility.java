// Stand-in for the host mod's HiryuKaenAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class HiryuKaenAbility extends Ability {
	public static final RegistryObject<AbilityCore<HiryuKaenAbility>> INSTANCE = HostAbilities.register("hiryu_kaen", "Hiryu Kaen", AbilityCategory.STYLE, HiryuKaenAbility::new);

	public HiryuKaenAbility(AbilityCore<HiryuKaenAbility> core) {
		super(core);
		HostAbilities.strike(this, 5F, 16F, 240F);
	}
}
