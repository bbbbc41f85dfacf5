// Stand-in for the host mod's AbilityAttributeModifier: an attribute modifier that names its ability.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AbilityAttributeModifier extends AttributeModifier {
	/** The ability's registry entry, read lazily: the modifier may be built before it resolves. */
	private final Supplier<? extends AbilityCore<?>> core;

	public AbilityAttributeModifier(UUID id, Supplier<? extends AbilityCore<?>> core, String name, double amount, AttributeModifier.Operation operation) {
		super(id, name, amount, operation);
		this.core = core;
	}

	public AbilityCore<?> getAbilityCore() {
		return this.core.get();
	}
}
