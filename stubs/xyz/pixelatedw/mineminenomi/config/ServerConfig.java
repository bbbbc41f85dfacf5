// Stand-in for the host mod's ServerConfig: the host's server settings (a Forge config spec).
package xyz.pixelatedw.mineminenomi.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {
	public static final ForgeConfigSpec SPEC;
	private static final ForgeConfigSpec.EnumValue<HaoshokuUnlockLogic> HAOSHOKU_UNLOCK_LOGIC;
	private static final ForgeConfigSpec.BooleanValue ABILITY_GRIEFING;
	private static final ForgeConfigSpec.BooleanValue AWAKENINGS;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		builder.push("general");
		HAOSHOKU_UNLOCK_LOGIC = builder.comment("How players get Haoshoku Haki: CHANCE (some are born with it) or PROGRESSION (earned)")
				.defineEnum("haoshokuUnlockLogic", HaoshokuUnlockLogic.CHANCE);
		ABILITY_GRIEFING = builder.comment("Whether abilities may break blocks").define("abilityGriefing", true);
		AWAKENINGS = builder.comment("Whether devil fruit awakenings are enabled").define("awakenings", true);
		builder.pop();
		SPEC = builder.build();
	}

	public static boolean isHaoshokuUnlockLogicChanceBased() {
		return HAOSHOKU_UNLOCK_LOGIC.get() == HaoshokuUnlockLogic.CHANCE;
	}

	public static boolean isAbilityGriefingEnabled() {
		return ABILITY_GRIEFING.get();
	}

	public static boolean hasAwakeningsEnabled() {
		return AWAKENINGS.get();
	}

	public enum HaoshokuUnlockLogic {
		CHANCE, PROGRESSION
	}
}
