// Stand-in for the host mod's ILivingEntityMixin: the host's accessor onto LivingEntity's jumping flag (LivingEntity implements it in the stand-in game).
package xyz.pixelatedw.mineminenomi.mixins;

public interface ILivingEntityMixin {
	/** Whether the entity is holding jump (its jumping flag). */
	boolean isJumping();
}
