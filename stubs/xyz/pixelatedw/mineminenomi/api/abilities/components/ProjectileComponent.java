// Stand-in for the host mod's ProjectileComponent: builds an ability's projectiles and launches them.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ProjectileComponent extends AbilityComponent {
	private final Function<LivingEntity, ? extends Entity> factory;

	public ProjectileComponent(IAbility ability, Function<LivingEntity, ? extends Entity> factory) {
		super(ModAbilityComponents.PROJECTILE.get(), ability);
		this.factory = factory;
	}

	public static AbilityDescriptionLine.IDescriptionLine[] getProjectileTooltips() {
		return new AbilityDescriptionLine.IDescriptionLine[] { (entity, ability) -> Component.m_237113_("Projectile") };
	}

	public Entity getNewProjectile(LivingEntity entity) {
		return this.factory.apply(entity);
	}

	/** Spawns a new projectile as it was built (for projectiles that move on their own). */
	public void shoot(LivingEntity entity) {
		entity.m_9236_().m_7967_(this.getNewProjectile(entity));
	}

	/** Spawns a new projectile flying along the user's look. */
	public void shoot(LivingEntity entity, float speed, float inaccuracy) {
		this.shoot(this.getNewProjectile(entity), entity, entity.m_146909_(), entity.m_146908_(), speed, inaccuracy);
	}

	/** Like shoot, but each projectile starts up to spread / 2 blocks away from the user's eyes. */
	public void shootWithSpread(LivingEntity entity, float speed, float inaccuracy, double spread) {
		Entity proj = this.getNewProjectile(entity);
		ThreadLocalRandom rand = ThreadLocalRandom.current();
		proj.m_6034_(entity.m_20185_() + (rand.nextDouble() - 0.5) * spread, entity.m_20188_() + (rand.nextDouble() - 0.5) * spread, entity.m_20189_() + (rand.nextDouble() - 0.5) * spread);
		this.shoot(proj, entity, entity.m_146909_(), entity.m_146908_(), speed, inaccuracy);
	}

	/** Gives the projectile the motion of the pitch and yaw (degrees) at speed, then spawns it. */
	public void shoot(Entity proj, LivingEntity entity, float pitch, float yaw, float speed, float inaccuracy) {
		double p = Math.toRadians(pitch);
		double y = Math.toRadians(yaw);
		ThreadLocalRandom rand = ThreadLocalRandom.current();
		Vec3 dir = new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)).m_82541_()
				.m_82520_(rand.nextGaussian() * 0.0075 * inaccuracy, rand.nextGaussian() * 0.0075 * inaccuracy, rand.nextGaussian() * 0.0075 * inaccuracy);
		proj.m_20256_(dir.m_82490_(speed));
		entity.m_9236_().m_7967_(proj);
	}
}
