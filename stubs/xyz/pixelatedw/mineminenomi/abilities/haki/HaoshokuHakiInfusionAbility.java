// Stand-in for the host mod's HaoshokuHakiInfusionAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;

public class HaoshokuHakiInfusionAbility extends Ability {
	public static final RegistryObject<AbilityCore<HaoshokuHakiInfusionAbility>> INSTANCE = HostAbilities.register("haoshoku_haki_infusion", "Haoshoku Haki: Infusion",
			new AbilityCore.Builder<>("haoshoku_haki_infusion", "Haoshoku Haki: Infusion", AbilityCategory.HAKI, HaoshokuHakiInfusionAbility::new)
					.setUnlockCheck(HaoshokuHakiInfusionAbility::canUnlock));

	public HaoshokuHakiInfusionAbility(AbilityCore<HaoshokuHakiInfusionAbility> core) {
		super(core);
		// Haki used past its limit: the overuse rises each tick the stance is on (it recovers by itself afterwards).
		HostAbilities.stance(this, 200F).addTickEvent((entity, ability) -> HakiCapability.get(entity).ifPresent(haki -> haki.alterHakiOveruse(1)));
	}

	/** While Haoshoku comes by chance, the players born with it unlock it (the progression checks ask every second). */
	public static boolean canUnlock(LivingEntity entity) {
		return entity instanceof Player player && ServerConfig.isHaoshokuUnlockLogicChanceBased() && HakiHelper.isHaoshokuBorn(player);
	}
}
