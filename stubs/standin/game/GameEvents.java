// Stand-in for Forge's hooks into the game: the one place where the stand-ins' hooks post Forge's events.
package standin.game;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Connects the hooks that the Minecraft and Forge stand-ins leave open: living entity events, size,
 * capabilities, joins, a player's level change, commands, the network channel's two deliveries, the game's own client-bound
 * packets and the menu opener.
 */
final class GameEvents {
	private GameEvents() {
	}

	static void connect(World world) {
		IEventBus bus = MinecraftForge.EVENT_BUS;
		LivingEntity.livingHooks = new LivingEntity.LivingHooks() {
			@Override
			public boolean onAttack(LivingEntity entity, DamageSource source, float amount) {
				return !bus.post(new LivingAttackEvent(entity, source, amount));
			}

			@Override
			public float onHurt(LivingEntity entity, DamageSource source, float amount) {
				LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
				return bus.post(event) ? 0.0F : event.getAmount();
			}

			@Override
			public float onDamage(LivingEntity entity, DamageSource source, float amount) {
				LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
				return bus.post(event) ? 0.0F : event.getAmount();
			}

			@Override
			public boolean onDeath(LivingEntity entity, DamageSource source) {
				return !bus.post(new LivingDeathEvent(entity, source));
			}

			@Override
			public float onFall(LivingEntity entity, float distance, float multiplier) {
				LivingFallEvent event = new LivingFallEvent(entity, distance, multiplier);
				// Only the multiplier comes back, so a listener's change to the fall distance is
				// dropped, whereas Forge applies both.
				return bus.post(event) ? 0.0F : event.getDamageMultiplier();
			}

			@Override
			public LivingEntity onChangeTarget(Mob mob, LivingEntity oldTarget, LivingEntity newTarget) {
				// A new target a listener sets on the event is ignored here, while Forge's mobs
				// take the event's new target when it is not cancelled.
				return oldTarget == newTarget || !bus.post(new LivingChangeTargetEvent(mob, newTarget)) ? newTarget : oldTarget;
			}

			@Override
			public boolean onPlayerAttack(Player player, Entity target) {
				return !bus.post(new AttackEntityEvent(player, target));
			}

			@Override
			public boolean onTick(LivingEntity entity) {
				return !bus.post(new LivingEvent.LivingTickEvent(entity));
			}

			@Override
			public ItemStack onUseFinish(LivingEntity entity, ItemStack item, ItemStack result) {
				LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(entity, item, result);
				bus.post(event);
				return event.getResultStack();
			}
		};
		Entity.hooks = new Entity.Hooks() {
			@Override
			public Entity.SizeResult onSize(Entity entity, Pose pose, EntityDimensions size, float eyeHeight) {
				EntityEvent.Size event = new EntityEvent.Size(entity, size, eyeHeight);
				bus.post(event);
				return new Entity.SizeResult(event.getNewSize(), event.getNewEyeHeight());
			}

			@Override
			public void onCreated(Entity entity) {
				AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, entity);
				bus.post(event);
				entity.capabilityProviders().addAll(event.getCapabilities().values());
			}
		};
		ServerPlayer.changedDimensionHook = player -> {
			world.flush(); // the client follows its player into the level before the event, as the game's respawn packet comes first
			bus.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		};
		Level.joinHook = (entity, level) -> !bus.post(new EntityJoinLevelEvent(entity, level, world.loadingFromDisk));
		// Only cancellation counts here: parse results or an exception a listener sets on the
		// CommandEvent go unused, unlike Forge.
		Commands.commandHook = parse -> !bus.post(new CommandEvent(parse));
		SimpleChannel.clientDelivery = world::deliverToClient;
		// Each server-bound message is handled as sent by the world's one client player.
		SimpleChannel.serverDelivery = handling -> handling.accept(world.clientPlayer);
		ServerGamePacketListenerImpl.clientDelivery = (player, packet) -> world.deliverToClient(PacketDistributor.PLAYER.with(() -> player),
				() -> packet.accept(Minecraft.m_91087_().m_91403_()));
		NetworkHooks.screenOpener = (player, provider) -> ClientActions.openMenu(world, player, provider);
	}
}
