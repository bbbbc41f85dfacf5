// Stand-in for the host mod's BrawlerPassiveBonusesAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class BrawlerPassiveBonusesAbility extends Ability {
	public static final RegistryObject<AbilityCore<BrawlerPassiveBonusesAbility>> INSTANCE = HostAbilities.register("brawler_passive_bonuses", "Brawler Passive Bonuses", AbilityCategory.STYLE, BrawlerPassiveBonusesAbility::new);

	public BrawlerPassiveBonusesAbility(AbilityCore<BrawlerPassiveBonusesAbility> core) {
		super(core);
		HostAbilities.stance(this, 0F, Attributes.f_22281_, "Brawler Bonus", 2, AttributeModifier.Operation.ADDITION);
	}
}
