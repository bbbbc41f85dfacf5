// Stand-in for the host mod's FrostWalkerAbility: a passive that keeps the user walking on top of water.
package xyz.pixelatedw.mineminenomi.abilities.hie;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public class FrostWalkerAbility extends PassiveAbility {
	public static final RegistryObject<AbilityCore<FrostWalkerAbility>> INSTANCE = HostAbilities.register("frost_walker", "Frost Walker", AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, FrostWalkerAbility::new);

	public FrostWalkerAbility(AbilityCore<FrostWalkerAbility> core) {
		super(core);
		this.addDuringPassiveEvent(this::walkOnWater);
	}

	/** In water the user is lifted instead of sinking, as if walking on frozen ground. */
	private void walkOnWater(LivingEntity entity) {
		if (entity.m_20069_() && entity.m_20184_().f_82480_ < 0.1) {
			entity.m_20256_(entity.m_20184_().m_82542_(1, 0, 1).m_82520_(0, 0.1, 0));
			entity.f_19789_ = 0;
		}
	}
}
