// Stand-in for the host mod's ability command and ability keys: console actions that unlock, equip and use abilities.
package standin.game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCoreUnlockWrapper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

final class AbilityActions {
	private AbilityActions() {
	}

	static void register() {
		Console.register("abilities", "abilities <entity>", "the entity's unlocked abilities, and the state of those it holds",
				(c, a) -> abilities(c.world.living(a[1])));
		Console.register("unlock", "unlock <entity> <ability>", "unlocks the ability for the entity, as the host's ability command does",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					boolean added = data(e).addUnlockedAbility(core(a[2]), AbilityUnlock.COMMAND);
					sync(e);
					return PlayerActions.name(e) + (added ? " unlocked " : " already had ") + core(a[2]).getRegistryKey();
				});
		Console.register("equip", "equip <entity> <ability>", "puts an unlocked ability on the entity's ability bar", (c, a) -> {
			LivingEntity e = c.world.living(a[1]);
			AbilityCore<?> core = core(a[2]);
			if (!data(e).hasUnlockedAbility(core)) throw new IllegalArgumentException(PlayerActions.name(e) + " has not unlocked " + a[2]);
			boolean added = data(e).addEquippedAbility(core.createAbility());
			sync(e);
			return PlayerActions.name(e) + (added ? " equipped " : " already had equipped ") + core.getRegistryKey();
		});
		Console.register("press", "press <entity> <ability>", "presses the ability's key: uses the ability", (c, a) -> {
			LivingEntity e = c.world.living(a[1]);
			return press(e, held(e, a[2]));
		});
		Console.register("release", "release <entity> <ability>", "releases the ability's key: ends its charge", (c, a) -> {
			LivingEntity e = c.world.living(a[1]);
			return release(e, held(e, a[2]));
		});
		Console.register("hold", "hold <entity> <ability> <ticks>", "presses the key, holds it for the ticks (the world ticks), releases it",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					IAbility ability = held(e, a[2]);
					String out = press(e, ability);
					for (int i = Integer.parseInt(a[3]); i > 0; i--) c.world.tick();
					return out + "\n" + release(e, ability);
				});
		Console.register("useon", "useon <entity> <ability> <target | yaw pitch>",
				"aims at the target (a mob also takes it as its target) or along yaw and pitch, then presses the key", (c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					IAbility ability = held(e, a[2]);
					String aimed = EntityActions.aim(c.world, e, a, 3);
					if (a.length == 4 && e instanceof Mob mob && c.world.entity(a[3]) instanceof LivingEntity target) mob.m_6710_(target);
					return aimed + "\n" + press(e, ability);
				});
	}

	static AbilityCore<?> core(String id) {
		AbilityCore<?> core = id.contains(":") ? AbilityCore.get(ResourceLocation.parse(id)) : AbilityCore.get(ResourceLocation.fromNamespaceAndPath("akuma", id));
		if (core == null && !id.contains(":")) core = AbilityCore.get(ResourceLocation.fromNamespaceAndPath("mineminenomi", id));
		if (core == null) throw new IllegalArgumentException("no ability " + id);
		return core;
	}

	private static IAbilityData data(LivingEntity e) {
		return AbilityCapability.get(e).orElseThrow();
	}

	private static IAbility held(LivingEntity e, String id) {
		IAbility ability = data(e).getEquippedOrPassiveAbility(core(id));
		if (ability == null) throw new IllegalArgumentException(PlayerActions.name(e) + " does not hold " + id + " (unlock and equip it)");
		return ability;
	}

	/** The host sends an entity's ability data to its client copy after a change. */
	private static void sync(LivingEntity e) {
		ModNetwork.sendToAllTrackingAndSelf(new SSyncAbilityDataPacket(e), e);
	}

	/** The key press: the ability is used when it can be, else the reason is shown (and told to a player). */
	static String press(LivingEntity e, IAbility ability) {
		if (!(ability instanceof Ability active)) throw new IllegalArgumentException(ability.getCore().getRegistryKey() + " has no use");
		Result can = active.canUse(e);
		String out;
		if (can.isFail()) {
			String why = can.getMessage() == null ? "cancelled" : can.getMessage().getString();
			if (e instanceof Player p && can.getMessage() != null) p.m_5661_(can.getMessage(), true);
			out = "can't use " + ability.getCore().getRegistryKey() + ": " + why;
		}
		else {
			out = (active.use(e) ? "used " : "not used ") + state(ability);
		}
		sync(e);
		return out;
	}

	static String release(LivingEntity e, IAbility ability) {
		ability.getComponent(ModAbilityComponents.CHARGE.get()).ifPresent(charge -> charge.stopCharging(e));
		sync(e);
		return "released " + state(ability);
	}

	/** The ability's id and state: cooldown, continuous, charging, mode; passive or paused. */
	static String state(IAbility ability) {
		List<String> s = new ArrayList<>();
		ability.getComponent(ModAbilityComponents.COOLDOWN.get()).filter(x -> x.isOnCooldown()).ifPresent(x -> s.add("cooldown " + (int) x.getCooldown()));
		ability.getComponent(ModAbilityComponents.CONTINUOUS.get()).filter(x -> x.isContinuous())
				.ifPresent(x -> s.add("continuous " + (int) x.getContinueTime()));
		ability.getComponent(ModAbilityComponents.CHARGE.get()).filter(x -> x.isCharging())
				.ifPresent(x -> s.add("charging " + (int) x.getChargeTime()));
		ability.getComponent(ModAbilityComponents.ALT_MODE.get()).ifPresent(x -> s.add("mode " + x.getCurrentMode()));
		if (ability instanceof PassiveAbility p) s.add(p.isPaused() ? "passive, paused" : "passive");
		return ability.getCore().getRegistryKey() + " (" + (s.isEmpty() ? "ready" : String.join(", ", s)) + ")";
	}

	static String abilities(LivingEntity e) {
		IAbilityData data = AbilityCapability.getIfPresent(e).orElse(null);
		if (data == null) return "abilities: none";
		List<String> unlocked = data.getUnlockedAbilities().stream().map(AbilityCoreUnlockWrapper::getAbilityCore)
				.map(core -> core.getRegistryKey().toString()).toList();
		List<String> held = new ArrayList<>();
		for (IAbility ability : data.getHeldAbilities()) held.add("  " + (data.getEquippedAbilities().contains(ability) ? "equipped " : "") + state(ability));
		return "abilities unlocked (" + unlocked.size() + "): " + String.join(", ", unlocked) + (held.isEmpty() ? "" : "\n" + String.join("\n", held));
	}
}
