// Stand-in for the host mod's AbilitiesConfig: the host's ability settings (a Forge config spec).
package xyz.pixelatedw.mineminenomi.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AbilitiesConfig {
	public static final ForgeConfigSpec SPEC;
	/** Percent chance that an open-world NPC spawns as a devil fruit user. */
	public static final ForgeConfigSpec.IntValue OPEN_WORLD_FRUIT_USERS;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		builder.push("abilities");
		OPEN_WORLD_FRUIT_USERS = builder.comment("Percent chance that an open-world NPC is a devil fruit user")
				.defineInRange("openWorldFruitUsers", 10, 0, 100);
		builder.pop();
		SPEC = builder.build();
	}
}
