// Stand-in for the players' part of the game: the console actions a player does (join, commands, items, melee, chat).
package standin.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.registries.ForgeRegistries;

final class PlayerActions {
	/** how many of each player's messages the console has shown, by player object (one who joins again has a new list) */
	private static final Map<ServerPlayer, Integer> SHOWN = new WeakHashMap<>();

	private PlayerActions() {
	}

	static void register() {
		Console.register("join", "join <name>", "a player joins (the first one to join is the client's player)", (c, a) -> {
			ServerPlayer p = c.world.join(a[1]);
			return "joined: " + name(p) + (p == c.world.clientPlayer ? " (the client's player)" : "");
		});
		Console.register("leave", "leave <player>", "the player leaves (its data is kept for a later join)", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			c.world.leave(p);
			return "left: " + name(p);
		});
		Console.register("respawn", "respawn <player>", "a dead player respawns at the spawn point (a new player object, as the game makes one)", (c, a) -> {
			ServerPlayer p = c.world.respawn(c.world.player(a[1]));
			return "respawned: " + name(p) + ", " + health(p);
		});
		Console.register("dimension", "dimension <player> <overworld|the_nether>", "the player goes into that level at the same place, as a teleport there does",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					ServerLevel level = c.world.level(a[2].contains(":") ? a[2] : "minecraft:" + a[2]);
					if (level == null) throw new IllegalArgumentException("no level " + a[2]);
					p.m_8999_(level, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_());
					return name(p) + " is in " + p.m_9236_().m_46472_().m_135782_() + String.format(" at (%.2f, %.2f, %.2f)", p.m_20185_(), p.m_20186_(), p.m_20189_());
				});
		Console.register("op", "op <player>", "makes the player an operator (permission level 4; others have 0)", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			c.world.server.m_6846_().setOp(p.m_20148_(), true);
			return name(p) + " is an operator";
		});
		Console.register("cmd", "cmd <player|server> <command...>", "runs a command as the player or the server console; shows the replies",
				(c, a) -> {
					ServerPlayer p = a[1].equals("server") ? null : c.world.player(a[1]);
					List<Component> replies = new ArrayList<>();
					int result = c.world.server.m_129892_().performPrefixedCommand(c.world.source(p, replies), Console.rest(a, 2));
					return replies.isEmpty() ? "(no reply; result " + result + ")" : String.join("\n", replies.stream().map(Component::getString).toList());
				});
		Console.register("give", "give <player> <item> [count]", "puts the items in the player's hand, or in its inventory if the hand is full",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(a[2].contains(":") ? a[2] : "minecraft:" + a[2]));
					if (item == null) throw new IllegalArgumentException("no item " + a[2]);
					ItemStack stack = new ItemStack(item, a.length > 3 ? Integer.parseInt(a[3]) : 1);
					// When neither the empty hand nor the inventory takes the stack, this only
					// reports no room and the items are gone, whereas the game's /give drops what
					// doesn't fit as an item at the player's feet.
					if (p.m_21205_().m_41619_()) p.m_21008_(InteractionHand.MAIN_HAND, stack);
					else if (!p.m_150109_().m_36054_(stack)) return "no room in " + name(p) + "'s inventory";
					return name(p) + " got " + stack + "; holds " + p.m_21205_();
				});
		Console.register("use", "use <player>", "right-clicks with the held item (e.g. eats a devil fruit, opens a box)", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			ItemStack held = p.m_21205_();
			if (held.m_41619_()) return name(p) + " holds nothing";
			Item item = held.m_41720_();
			InteractionResultHolder<ItemStack> result = item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
			if (result.m_19095_() != held || held.m_41619_()) p.m_21008_(InteractionHand.MAIN_HAND, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
			return "used " + ForgeRegistries.ITEMS.getKey(item) + ": " + result.m_19089_() + "; holds " + p.m_21205_() + newMessages(p);
		});
		Console.register("useblock", "useblock <player> <x> <y> <z>", "right-clicks the top of the block with the held item (e.g. a spawn egg spawns its mob on it)",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					if (p.m_21205_().m_41619_()) return name(p) + " holds nothing";
					Item item = p.m_21205_().m_41720_();
					BlockPos pos = BlockPos.m_274446_(EntityActions.vec(a, 2));
					InteractionResult result = item.m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, pos));
					return "used " + ForgeRegistries.ITEMS.getKey(item) + " on " + pos + ": " + result + "; holds " + p.m_21205_() + newMessages(p);
				});
		Console.register("dye", "dye <player> <colour>", "dyes the held armour piece with a dye (e.g. red), as armour dyeing in the crafting grid does; a piece that isn't dyeable takes none",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					Integer dye = DYES.get(a[2]);
					if (dye == null) throw new IllegalArgumentException("no dye " + a[2] + " (one of " + DYES.keySet() + ")");
					ItemStack dyed = p.m_21205_().m_41777_();
					if (!(dyed.m_41720_() instanceof DyeableLeatherItem piece)) return name(p) + " holds no dyeable piece: " + p.m_21205_();
					piece.m_41115_(dyed, mix(piece, dyed, dye));
					if (!piece.m_41113_(dyed)) return ForgeRegistries.ITEMS.getKey(dyed.m_41720_()) + " takes no dye";
					p.m_21008_(InteractionHand.MAIN_HAND, dyed);
					return name(p) + " holds " + dyed + String.format(" dyed #%06x", piece.m_41121_(dyed));
				});
		Console.register("attack", "attack <player> <entity>", "the player melee-attacks the entity with the held item", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			Entity target = c.world.entity(a[2]);
			p.m_21011_(InteractionHand.MAIN_HAND, true);
			p.m_5706_(target);
			return name(p) + " attacks " + name(target) + ": " + health(target);
		});
		Console.register("interact", "interact <player> <entity>", "the player right-clicks the entity", (c, a) -> {
			ServerPlayer p = c.world.player(a[1]);
			Entity target = c.world.entity(a[2]);
			return name(p) + " interacts with " + name(target) + ": " + target.m_6096_(p, InteractionHand.MAIN_HAND) + newMessages(p);
		});
		Console.register("messages", "messages <player> [all]", "the chat and system messages sent to the player (those not shown yet, or all)",
				(c, a) -> {
					ServerPlayer p = c.world.player(a[1]);
					if (a.length > 2) SHOWN.put(p, 0);
					String shown = newMessages(p);
					return shown.isEmpty() ? "(no new messages)" : shown.substring(1);
				});
	}

	/** The dyes' colours. */
	private static final Map<String, Integer> DYES = Map.ofEntries(Map.entry("white", 0xF9FFFE), Map.entry("orange", 0xF9801D), Map.entry("magenta", 0xC74EBD),
			Map.entry("light_blue", 0x3AB3DA), Map.entry("yellow", 0xFED83D), Map.entry("lime", 0x80C71F), Map.entry("pink", 0xF38BAA), Map.entry("gray", 0x474F52),
			Map.entry("light_gray", 0x9D9D97), Map.entry("cyan", 0x169C9C), Map.entry("purple", 0x8932B8), Map.entry("blue", 0x3C44AA), Map.entry("brown", 0x835432),
			Map.entry("green", 0x5E7C16), Map.entry("red", 0xB02E26), Map.entry("black", 0x1D1D21));

	/** Armour dyeing's mix: the average of the piece's dye (if it has one) and the new dye, brightened so its top channel is the average of their top channels. */
	private static int mix(DyeableLeatherItem piece, ItemStack stack, int dye) {
		List<Integer> colours = piece.m_41113_(stack) ? List.of(piece.m_41121_(stack), dye) : List.of(dye);
		float[] mean = new float[3];
		float top = 0;
		for (int colour : colours) {
			int[] rgb = { colour >> 16 & 255, colour >> 8 & 255, colour & 255 };
			for (int i = 0; i < 3; i++) mean[i] += rgb[i] / (float) colours.size();
			top += Math.max(rgb[0], Math.max(rgb[1], rgb[2])) / (float) colours.size();
		}
		// Here the means and the scaled channels are rounded, whereas the game's armour dyeing
		// averages with integer division and truncates the scaled channels, so a channel can come
		// out one higher than in the game.
		float scale = top / Math.max(1, Math.max(mean[0], Math.max(mean[1], mean[2])));
		return Math.round(mean[0] * scale) << 16 | Math.round(mean[1] * scale) << 8 | Math.round(mean[2] * scale);
	}

	/** The player's messages not shown yet, each on its own line after a newline. */
	static String newMessages(ServerPlayer p) {
		List<Component> all = p.messages();
		StringBuilder out = new StringBuilder();
		for (int i = Math.min(SHOWN.getOrDefault(p, 0), all.size()); i < all.size(); i++) {
			out.append("\n[").append(name(p)).append("] ").append(all.get(i).getString());
		}
		SHOWN.put(p, all.size());
		return out.toString();
	}

	/** #id and the type (and the name of a player or a named entity). */
	static String name(Entity e) {
		String type = World.typeId(e);
		return "#" + e.m_19879_() + " " + (e instanceof ServerPlayer p ? p.m_36316_().getName() : type);
	}

	static String health(Entity e) {
		if (!(e instanceof LivingEntity l)) return "not living";
		return String.format("health %.1f/%.1f", l.m_21223_(), l.m_21233_()) + (l.m_21224_() ? ", dead" : "") + (l.m_213877_() ? ", removed" : "");
	}
}
