// Stand-in for the host mod's GeppoAbility: kicks off the air, launching the user upward.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GeppoAbility extends Ability {
	public static final RegistryObject<AbilityCore<GeppoAbility>> INSTANCE = HostAbilities.register("geppo", "Geppo", AbilityCategory.RACIAL, GeppoAbility::new);

	public GeppoAbility(AbilityCore<GeppoAbility> core) {
		super(core);
		this.addUseEvent((entity, ability) -> {
			entity.m_20256_(entity.m_20184_().m_82520_(0, 1.0, 0));
			entity.f_19789_ = 0;
			this.cooldownComponent.startCooldown(entity, 40);
		});
	}
}
