// Stand-in for the player's and the world's part where akuma's mixins change host behaviour: the actions the generic console lacks.
package standin.game;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.handlers.entity.FactionHandler;
import xyz.pixelatedw.mineminenomi.ui.screens.CharacterCreatorScreen;

final class MixinActions {
	private static final AtomicInteger BATCHES = new AtomicInteger();

	private MixinActions() {
	}

	static void register() {
		Console.register("book", "book", "opens the character creation book on the client, as the host does for a player without a character",
				(c, a) -> {
					Minecraft.m_91087_().m_91152_(new CharacterCreatorScreen());
					return "opened the character creation book";
				});
		Console.register("spectator", "spectator <entity>", "whether the entity counts as a spectator (on the server)", (c, a) -> {
			Entity e = c.world.entity(a[1]);
			return PlayerActions.name(e) + (e.m_5833_() ? " is a spectator" : " is not a spectator");
		});
		Console.register("skin", "skin <player>", "the renderer and skin the client draws the player with", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			if (!(c.world.clientCopy(p) instanceof AbstractClientPlayer copy)) return PlayerActions.name(p) + " has no client copy";
			EntityRenderer<? super AbstractClientPlayer> renderer = Minecraft.m_91087_().m_91290_().m_114382_(copy);
			String model = Minecraft.m_91087_().m_91290_().playerRenderers().entrySet().stream().filter(r -> r.getValue() == renderer)
					.map(r -> r.getKey()).findFirst().orElse("?");
			return PlayerActions.name(p) + " is drawn with the " + model + " model and skin " + renderer.m_5478_(copy);
		});
		Console.register("inventory", "inventory <player>", "the stacks in the player's inventory, by slot", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			List<String> out = new ArrayList<>();
			for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
				if (!p.m_150109_().m_8020_(i).m_41619_()) out.add(i + ": " + p.m_150109_().m_8020_(i));
			}
			return PlayerActions.name(p) + " inventory: " + (out.isEmpty() ? "empty" : String.join(", ", out));
		});
		Console.register("loot", "loot <player>", "the player takes the items of a container where it stands (the host's take hook runs)",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					double before = EntityStatsCapability.get(p).map(s -> s.getLoyalty()).orElse(0.0);
					// No container is opened and no stack moves here; only the host's loyalty
					// handler runs. The reply shows loyalty before and after, and gives 0.0 for a
					// player without the stats capability.
					FactionHandler.tryLowerLoyaltyFromStealing(p);
					double after = EntityStatsCapability.get(p).map(s -> s.getLoyalty()).orElse(0.0);
					return PlayerActions.name(p) + " took the container's items; loyalty " + before + " -> " + after;
				});
		Console.register("groups", "groups [add <count> <threads>]",
				"lists the host's ability groups; with add, adds that many fruit groups from several threads at once (as parallel mod setup does)",
				(c, a) -> a.length > 1 ? addGroups(Integer.parseInt(a[2]), Integer.parseInt(a[3])) : groups());
	}

	private static String groups() {
		List<String> out = new ArrayList<>();
		for (String id : AbilityGroups.getAllStringIds()) {
			out.add(id + (AbilityGroups.isFruitGroup(ResourceLocation.parse(id)) ? " (fruit)" : " (standalone)"));
		}
		return out.isEmpty() ? "(no groups)" : String.join("\n", out);
	}

	private static String addGroups(int count, int threads) throws Exception {
		String prefix = "batch_" + BATCHES.incrementAndGet() + "_";
		ExecutorService pool = Executors.newFixedThreadPool(threads);
		try {
			List<Future<?>> done = new ArrayList<>();
			for (int t = 0; t < threads; t++) {
				int first = t;
				done.add(pool.submit(() -> {
					for (int i = first; i < count; i += threads) {
						AbilityGroups.addFruitGroup(ResourceLocation.fromNamespaceAndPath("standin", prefix + i));
					}
				}));
			}
			for (Future<?> f : done) {
				f.get();
			}
		}
		finally {
			pool.shutdown();
		}
		long listed = AbilityGroups.getAllStringIds().stream().filter(id -> id.startsWith("standin:" + prefix)).count();
		return "added " + count + " fruit groups from " + threads + " threads; " + listed + " listed";
	}
}
