// Stand-in for the host mod's KemuriBoshiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class KemuriBoshiAbility extends Ability {
	public static final RegistryObject<AbilityCore<KemuriBoshiAbility>> INSTANCE = HostAbilities.register("kemuri_boshi", "Kemuri Boshi", AbilityCategory.STYLE, KemuriBoshiAbility::new);

	public KemuriBoshiAbility(AbilityCore<KemuriBoshiAbility> core) {
		super(core);
		HostAbilities.strike(this, 30F, 4F, 160F);
	}
}
