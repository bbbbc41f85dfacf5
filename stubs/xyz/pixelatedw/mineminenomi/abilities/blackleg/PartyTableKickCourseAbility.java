// Stand-in for the host mod's PartyTableKickCourseAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class PartyTableKickCourseAbility extends Ability {
	public static final RegistryObject<AbilityCore<PartyTableKickCourseAbility>> INSTANCE = HostAbilities.register("party_table_kick_course", "Party Table Kick Course", AbilityCategory.STYLE, PartyTableKickCourseAbility::new);

	public PartyTableKickCourseAbility(AbilityCore<PartyTableKickCourseAbility> core) {
		super(core);
		HostAbilities.strike(this, 4F, 12F, 200F);
	}
}
