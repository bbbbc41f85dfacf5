// Stand-in for the host mod's BusoshokuHakiInternalDestructionAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class BusoshokuHakiInternalDestructionAbility extends Ability {
	public static final RegistryObject<AbilityCore<BusoshokuHakiInternalDestructionAbility>> INSTANCE = HostAbilities.register("busoshoku_haki_internal_destruction", "Busoshoku Haki: Internal Destruction", AbilityCategory.HAKI, BusoshokuHakiInternalDestructionAbility::new);

	public BusoshokuHakiInternalDestructionAbility(AbilityCore<BusoshokuHakiInternalDestructionAbility> core) {
		super(core);
		HostAbilities.stance(this, 200F);
	}
}
