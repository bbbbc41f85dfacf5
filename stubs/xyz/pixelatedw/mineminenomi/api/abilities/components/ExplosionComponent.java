// Stand-in for the host mod's ExplosionComponent: creates the ability's explosions.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ExplosionComponent extends AbilityComponent {
	private final int blockLimit;

	public ExplosionComponent(@Nullable IAbility ability) {
		this(ability, -1);
	}

	/** blockLimit caps how many blocks each explosion breaks. */
	public ExplosionComponent(@Nullable IAbility ability, int blockLimit) {
		super(ModAbilityComponents.EXPLOSION.get(), ability);
		this.blockLimit = blockLimit;
	}

	/**
	 * For explosions started by an entity that holds no component itself (a projectile): hands a
	 * component without an ability to the action.
	 */
	public static void createExplosion(Entity source, Consumer<ExplosionComponent> action) {
		action.accept(new ExplosionComponent(null));
	}

	/** A new explosion at x, y, z; nothing happens until its m_46061_ runs. */
	public AbilityExplosion createExplosion(Entity source, @Nullable Entity owner, double x, double y, double z, float size) {
		return new AbilityExplosion(source, owner, this.getAbility(), x, y, z, size, this.blockLimit);
	}
}
