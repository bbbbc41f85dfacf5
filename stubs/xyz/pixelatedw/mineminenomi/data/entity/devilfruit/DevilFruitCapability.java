// Stand-in for the host mod's DevilFruitCapability: hands out the devil fruit data of players and host NPCs.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.data.entity.EntityDataMap;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class DevilFruitCapability {
	private static final EntityDataMap<IDevilFruit> DATA = new EntityDataMap<>();

	/** The same data object on every call for one entity; empty for entities that can't eat fruits. */
	public static Optional<IDevilFruit> get(Entity entity) {
		if (!(entity instanceof Player) && !(entity instanceof OPEntity)) return Optional.empty();
		return Optional.of(DATA.get(entity, DevilFruitBase::new));
	}

	/** Whether the entity ate that fruit. */
	public static boolean hasDevilFruit(Entity entity, RegistryObject<? extends Item> fruit) {
		return get(entity).map(props -> props.hasDevilFruit(fruit)).orElse(false);
	}
}
