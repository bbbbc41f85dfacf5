// Stand-in for the host mod's AntiMannerKickCourseAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class AntiMannerKickCourseAbility extends Ability {
	public static final RegistryObject<AbilityCore<AntiMannerKickCourseAbility>> INSTANCE = HostAbilities.register("anti_manner_kick_course", "Anti Manner Kick Course", AbilityCategory.STYLE, AntiMannerKickCourseAbility::new);

	public AntiMannerKickCourseAbility(AbilityCore<AntiMannerKickCourseAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 12F, 180F);
	}
}
