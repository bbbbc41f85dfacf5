// Stand-in for the host mod's ModAttributes: the host's extra entity attributes.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {
	/** Global cooldown (ticks) between an NPC's abilities. */
	public static final RegistryObject<Attribute> GCD = register("gcd", 0.0, 0.0, 1024.0);
	/** Flat damage reduction. */
	public static final RegistryObject<Attribute> TOUGHNESS = register("toughness", 0.0, 0.0, 2048.0);
	/** Extra damage of unarmed hits. */
	public static final RegistryObject<Attribute> PUNCH_DAMAGE = register("punch_damage", 0.0, -1024.0, 1024.0);
	/** Jump strength multiplier. */
	public static final RegistryObject<Attribute> JUMP_HEIGHT = register("jump_height", 1.0, -256.0, 256.0);
	/** Blocks of fall height ignored before fall damage. */
	public static final RegistryObject<Attribute> FALL_RESISTANCE = register("fall_resistance", 0.0, -256.0, 256.0);
	/** Multiplier of natural health regeneration. */
	public static final RegistryObject<Attribute> REGEN_RATE = register("regen_rate", 1.0, 0.0, 256.0);

	private static RegistryObject<Attribute> register(String id, double def, double min, double max) {
		return ModRegistry.ATTRIBUTES.register(id, () -> new RangedAttribute("attribute.name.mineminenomi." + id, def, min, max).m_22084_(true));
	}

	static void init() {
	}
}
