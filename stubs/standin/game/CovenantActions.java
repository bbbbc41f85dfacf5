// Stand-in for the world's part in the covenant jobs: the kill command and the client's connection.
package standin.game;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

final class CovenantActions {
	private CovenantActions() {
	}

	static void register() {
		Console.register("kill", "kill <entity>", "kills the entity as the kill command does (generic_kill damage, which nothing but a cancelled death stops)",
				(c, a) -> {
					// Only living entities are taken here; the game's kill command also removes
					// any other entity.
					LivingEntity e = c.world.living(a[1]);
					e.m_6469_(e.m_269291_().source(DamageTypes.f_286979_, null, null), Float.MAX_VALUE);
					return PlayerActions.name(e) + ": " + PlayerActions.health(e);
				});
		Console.register("client", "client", "names the client's player (the player whose client sees the world)",
				(c, a) -> c.world.clientPlayer == null ? "(no client)" : PlayerActions.name(c.world.clientPlayer));
	}
}
