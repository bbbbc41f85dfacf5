// Stand-in for the host mod's ability event handlers: runs the ability life cycle off Forge events, and keeps a player's host data over a respawn.
package xyz.pixelatedw.mineminenomi.handlers.ability;

import java.util.List;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class AbilityEventsHandler {
	/** Ticks every held ability; server players also get their unlock checks once a second. */
	@SubscribeEvent
	public void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity instanceof Player player) {
			AbilityCapability.get(player).ifPresent(IAbilityData::tick);
			if (!player.m_9236_().m_5776_() && player.f_19797_ % 20 == 0) {
				ProgressionHandler.checkAllForNewUnlocks(player, true);
			}
		} else {
			AbilityCapability.getIfPresent(entity).ifPresent(IAbilityData::tick);
		}
	}

	/** Hit triggers of the attacker: a hit one of them refuses does not land. */
	@SubscribeEvent
	public void onLivingAttack(LivingAttackEvent event) {
		if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || attacker == event.getEntity()) {
			return;
		}
		for (IAbility ability : heldAbilities(attacker)) {
			boolean lands = ability.getComponent(ModAbilityComponents.HIT_TRIGGER.get())
					.map(c -> c.onUserAttack(attacker, event.getEntity(), event.getSource())).orElse(true);
			if (!lands) {
				event.setCanceled(true);
				return;
			}
		}
	}

	/** An active punch ability turns the attacker's direct hit into its punch. */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public void onPunch(LivingHurtEvent event) {
		if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || !PunchAbility.isDirectHit(event.getSource())) {
			return;
		}
		for (IAbility ability : heldAbilities(attacker)) {
			if (ability instanceof PunchAbility punch && punch.isContinuous()) {
				event.setAmount(punch.punch(attacker, event.getEntity(), event.getSource(), event.getAmount()));
			}
		}
	}

	/** The victim's damage-taken components have the last word on the damage. */
	@SubscribeEvent(priority = EventPriority.LOW)
	public void onDamageTaken(LivingHurtEvent event) {
		LivingEntity entity = event.getEntity();
		float damage = event.getAmount();
		for (IAbility ability : heldAbilities(entity)) {
			float before = damage;
			damage = ability.getComponent(ModAbilityComponents.DAMAGE_TAKEN.get())
					.map(c -> c.checkDamageTaken(entity, event.getSource(), before)).orElse(before);
		}
		if (damage <= 0) {
			event.setCanceled(true);
		} else {
			event.setAmount(damage);
		}
	}

	/** Food eaten: the consumption components of the eater's abilities get its nutrition and saturation. */
	@SubscribeEvent
	public void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
		LivingEntity entity = event.getEntity();
		FoodProperties food = event.getItem().m_41720_().m_41473_();
		if (food == null) {
			return;
		}
		for (IAbility ability : heldAbilities(entity)) {
			ability.getComponent(ModAbilityComponents.CONSUMPTION.get()).ifPresent(c -> c.consume(entity, food.m_38744_(), food.m_38745_()));
		}
	}

	/** A running morph gives its size for the pose (before other size changes stack on it). */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public void onSize(EntityEvent.Size event) {
		if (!(event.getEntity() instanceof LivingEntity entity)) {
			return;
		}
		MorphInfo morph = MorphInfo.getActiveMorph(entity);
		if (morph == null || morph.getSizes() == null) {
			return;
		}
		EntityDimensions size = morph.getSizes().get(entity.m_20089_());
		if (size != null) {
			event.setNewSize(size);
			event.setNewEyeHeight(morph.getEyeHeight(entity));
		}
	}

	/** A player who logs in gets its ability data and stats on its client. */
	@SubscribeEvent
	public void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		syncOwn(event.getEntity());
	}

	/** So does a respawned player and one who changed level (its client made a new player). */
	@SubscribeEvent
	public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		syncOwn(event.getEntity());
	}

	@SubscribeEvent
	public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		syncOwn(event.getEntity());
	}

	private static void syncOwn(Player entity) {
		if (entity instanceof net.minecraft.server.level.ServerPlayer player) {
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendTo(new xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket(player), player);
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendTo(new xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket(player), player);
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendTo(new xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket(player), player);
		}
	}

	/**
	 * The new player object of a respawn takes over the old one's host data: abilities, stats, devil
	 * fruit, haki and quests. What ran when the player died ends with that life first.
	 */
	@SubscribeEvent
	public void onClone(PlayerEvent.Clone event) {
		Player player = event.getEntity(), old = event.getOriginal();
		if (event.isWasDeath()) {
			for (IAbility ability : heldAbilities(old)) ability.getComponent(ModAbilityComponents.CONTINUOUS.get()).ifPresent(c -> c.stopContinuity(old));
		}
		AbilityCapability.get(player).ifPresent(data -> data.load(AbilityCapability.get(old).get().save()));
		EntityStatsCapability.get(player).ifPresent(data -> data.load(EntityStatsCapability.get(old).get().save()));
		DevilFruitCapability.get(player).ifPresent(data -> data.load(DevilFruitCapability.get(old).get().save()));
		HakiCapability.get(player).ifPresent(data -> data.load(HakiCapability.get(old).get().save()));
		QuestCapability.get(player).ifPresent(data -> data.load(QuestCapability.get(old).get().save()));
	}

	/** A player who starts tracking a living entity gets its ability data. */
	@SubscribeEvent
	public void onStartTracking(PlayerEvent.StartTracking event) {
		if (event.getTarget() instanceof LivingEntity target && AbilityCapability.getIfPresent(target).isPresent()) {
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendTo(new xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket(target), event.getEntity());
		}
		if (DevilFruitCapability.get(event.getTarget()).isPresent()) {
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendTo(new xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket(event.getTarget()), event.getEntity());
		}
	}

	private static List<IAbility> heldAbilities(LivingEntity entity) {
		return AbilityCapability.getIfPresent(entity).map(IAbilityData::getHeldAbilities).orElse(List.of());
	}
}
