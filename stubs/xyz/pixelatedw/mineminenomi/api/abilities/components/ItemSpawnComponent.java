// Stand-in for the host mod's item spawn component: puts an ability's item in the user's hand.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ItemSpawnComponent extends AbilityComponent {
	private final List<ItemStack> spawned = new ArrayList<>();

	public ItemSpawnComponent(IAbility ability) {
		super(ModAbilityComponents.ITEM_SPAWN.get(), ability);
	}

	public void spawnItem(LivingEntity entity, ItemStack stack) {
		entity.m_8061_(EquipmentSlot.MAINHAND, stack);
		this.spawned.add(stack);
	}

	/** Takes back the spawned items still in the user's main hand. */
	public void despawnItems(LivingEntity entity) {
		if (this.spawned.contains(entity.m_21205_())) {
			entity.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		}
		this.spawned.clear();
	}
}
