// Stand-in for the player's keys and client the Akuma jobs use: mode, attack and sneak keys, a container slot, the client's reconnect, plain damage.
package standin.game;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

final class AkumaFruitActions {
	private AkumaFruitActions() {
	}

	static void register() {
		Console.register("mode", "mode <entity> <ability> [mode]", "switches the ability's mode to the next one (or the named one), as the mode key does",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					IAbility ability = AbilityCapability.get(e).map(d -> d.getEquippedOrPassiveAbility(AbilityActions.core(a[2]))).orElse(null);
					if (ability == null) throw new IllegalArgumentException(PlayerActions.name(e) + " does not hold " + a[2]);
					AltModeComponent<?> modes = ability.getComponent(ModAbilityComponents.ALT_MODE.get())
							.orElseThrow(() -> new IllegalArgumentException(a[2] + " has no modes"));
					boolean changed = a.length > 3 ? setMode(e, modes, a[3]) : modes.nextMode(e);
					ModNetwork.sendToAllTrackingAndSelf(new SSyncAbilityDataPacket(e), e);
					return (changed ? "mode changed: " : "mode change refused: ") + AbilityActions.state(ability) + ", shown as \""
							+ ability.getDisplayName().getString() + "\"";
				});
		Console.register("hurt", "hurt <entity> <amount> [attacker]", "deals damage: generic, or a mob's or player's attack when an attacker is named",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					LivingEntity by = a.length > 3 ? c.world.living(a[3]) : null;
					DamageSource source = by instanceof Player p ? e.m_269291_().playerAttack(p) : by != null ? e.m_269291_().mobAttack(by) : e.m_269291_().generic();
					boolean hurt = e.m_6469_(source, Float.parseFloat(a[2]));
					c.world.flush();
					return PlayerActions.name(e) + (hurt ? " hurt: " : " not hurt: ") + PlayerActions.health(e);
				});
		Console.register("sneak", "sneak <entity> <on|off>", "holds or lets go of the sneak key (crouching)", (c, a) -> {
			c.world.entity(a[1]).m_20260_(a[2].equals("on"));
			c.world.flush();
			return PlayerActions.name(c.world.entity(a[1])) + (c.world.entity(a[1]).m_6144_() ? " sneaks" : " stands");
		});
		Console.register("putin", "putin", "the client's player puts its held stack into the first free slot of the open container screen", (c, a) -> {
			if (!(Minecraft.m_91087_().f_91080_ instanceof ClientActions.MenuScreen screen) || !(screen.menu() instanceof ChestMenu chest))
				throw new IllegalStateException("no container screen open");
			Container box = chest.m_39261_();
			for (int i = 0; i < box.m_6643_(); i++) {
				if (!box.m_8020_(i).m_41619_()) continue;
				ItemStack held = c.world.clientPlayer.m_21205_();
				box.m_6836_(i, held);
				c.world.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
				return "put " + held + " in slot " + i;
			}
			return "the container is full";
		});
		Console.register("connect", "connect <player>", "the client reconnects as this online player: it logs out and in again with the client attached", (c, a) -> {
			ServerPlayer p = c.world.connectClient(c.world.player(a[1]));
			return "the client plays " + PlayerActions.name(p);
		});
		Console.register("attackkey", "attackkey", "the client's player presses the attack key (Forge's InteractionKeyMappingTriggered)", (c, a) -> {
			if (Minecraft.m_91087_().f_91074_ == null) throw new IllegalStateException("no client player");
			InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered.ATTACK);
			// Only the event is posted here, so no attack follows even when nothing cancels it. In
			// the game, an attack-key press posts this event through Forge's client hooks and then
			// attacks unless the event was cancelled.
			MinecraftForge.EVENT_BUS.post(event);
			c.world.flush();
			return "attack key pressed" + (event.isCanceled() ? " (cancelled)" : "");
		});
	}

	private static <T extends Enum<T>> boolean setMode(LivingEntity e, AltModeComponent<T> modes, String name) {
		T mode = Arrays.stream(modes.getCurrentMode().getDeclaringClass().getEnumConstants())
				.filter(m -> m.name().equalsIgnoreCase(name.toUpperCase(Locale.ROOT))).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no mode " + name));
		return modes.setMode(e, mode);
	}
}
