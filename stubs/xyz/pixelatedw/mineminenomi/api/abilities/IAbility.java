// Stand-in for the host mod's IAbility: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;

public interface IAbility {
	AbilityCore<?> getCore();

	<C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key);

	Component getDisplayName();

	/** Runs once per entity tick while the ability is held (equipped or passive). */
	void tick(LivingEntity entity);

	void saveAdditional(CompoundTag nbt);

	void loadAdditional(CompoundTag nbt);
}
