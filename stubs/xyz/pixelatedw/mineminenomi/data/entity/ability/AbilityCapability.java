// Stand-in for the host mod's AbilityCapability: hands out each living entity's ability data.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.handlers.ability.AbilityEventsHandler;

public class AbilityCapability {
	/** Data per entity object, made on first request; the client's and the server's entities differ. */
	private static final Map<LivingEntity, IAbilityData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

	static {
		// The life cycle (ticks, damage hooks, morph sizes) runs off Forge events.
		MinecraftForge.EVENT_BUS.register(new AbilityEventsHandler());
	}

	public static Optional<IAbilityData> get(LivingEntity entity) {
		if (entity == null) {
			return Optional.empty();
		}
		return Optional.of(DATA.computeIfAbsent(entity, AbilityDataBase::new));
	}

	/** The data if the entity already has some, without making any. */
	public static Optional<IAbilityData> getIfPresent(LivingEntity entity) {
		return Optional.ofNullable(DATA.get(entity));
	}

	@Nullable
	public static <A extends IAbility> A getEquippedAbility(LivingEntity entity, AbilityCore<A> core) {
		return get(entity).map(props -> props.getEquippedAbility(core)).orElse(null);
	}
}
