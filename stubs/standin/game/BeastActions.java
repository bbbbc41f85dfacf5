// Stand-in for the player's and the world's part: console actions on blocks, effects, worn items, movement keys, fruit awakening and removal.
package standin.game;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.handlers.ability.ProgressionHandler;

final class BeastActions {
	/** The blocks of the stand-in world, by the names the console uses. */
	private static final Map<String, Block> BLOCKS = Map.of("air", Blocks.f_50016_, "dirt", Blocks.f_50493_, "ground_cover", Blocks.f_50440_,
			"plant", Blocks.f_152543_, "unbreakable", Blocks.f_50752_);

	private BeastActions() {
	}

	static void register() {
		Console.register("fill", "fill <block> <x1 y1 z1> [x2 y2 z2]", "sets the block (" + String.join(", ", new TreeMap<>(BLOCKS).keySet())
				+ ") at a position or in a box", (c, a) -> {
					Block block = BLOCKS.get(a[1]);
					if (block == null) throw new IllegalArgumentException("no block " + a[1]);
					int[] box = box(a, 2);
					int n = 0;
					// Any size of box is set here, where the game's fill command refuses one of
					// more than 32768 blocks; the count is of the setBlock calls that return true.
					for (BlockPos pos : BlockPos.m_121940_(new BlockPos(box[0], box[1], box[2]), new BlockPos(box[3], box[4], box[5])))
						if (c.world.overworld.m_7731_(pos.m_7949_(), block.m_49966_(), 3)) n++;
					return n + " blocks set to " + a[1];
				});
		Console.register("blocks", "blocks <x1 y1 z1> [x2 y2 z2]", "counts the blocks of each kind at a position or in a box", (c, a) -> {
			int[] box = box(a, 1);
			Map<String, Integer> count = new TreeMap<>();
			for (BlockPos pos : BlockPos.m_121940_(new BlockPos(box[0], box[1], box[2]), new BlockPos(box[3], box[4], box[5])))
				count.merge(name(c.world.overworld.m_8055_(pos).m_60734_()), 1, Integer::sum);
			return "blocks: " + count;
		});
		Console.register("effect", "effect <entity> <effect> <ticks> [amplifier]", "gives the entity an effect, as the effect command does",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse(a[2].contains(":") ? a[2] : "minecraft:" + a[2]));
					if (effect == null) throw new IllegalArgumentException("no effect " + a[2]);
					// The duration is read as ticks and has no default, where the game's effect
					// command takes seconds.
					boolean added = e.m_7292_(new MobEffectInstance(effect, Integer.parseInt(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 0));
					return (added ? "gave " : "could not give ") + a[2] + " to " + PlayerActions.name(e);
				});
		Console.register("removefruit", "removefruit <entity>", "takes the entity's devil fruit away, as the host's fruit removal does (its abilities go too)", (c, a) -> {
			LivingEntity e = c.world.living(a[1]);
			DevilFruitCapability.get(e).orElseThrow().setDevilFruit(null);
			return PlayerActions.name(e) + " no longer has a devil fruit";
		});
		Console.register("wear", "wear <entity> <slot> <item|empty>", "puts the item in an equipment slot (mainhand, offhand, head, chest, legs, feet)",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					EquipmentSlot slot = EquipmentSlot.valueOf(a[2].toUpperCase(Locale.ROOT));
					Item item = a[3].equals("empty") ? null : ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(a[3]));
					if (item == null && !a[3].equals("empty")) throw new IllegalArgumentException("no item " + a[3]);
					e.m_8061_(slot, item == null ? ItemStack.f_41583_ : new ItemStack(item));
					return PlayerActions.name(e) + " " + a[2] + ": " + e.m_6844_(slot);
				});
		Console.register("keys", "keys <entity> <forward> [sprint] [sneak] [jump]", "what the movement keys set: forward impulse (-1..1), sprinting, sneaking, jumping",
				(c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					String flags = String.join(" ", java.util.Arrays.copyOfRange(a, 3, a.length));
					e.f_20902_ = Float.parseFloat(a[2]);
					e.m_6858_(flags.contains("sprint"));
					e.m_20260_(flags.contains("sneak"));
					e.m_6862_(flags.contains("jump"));
					return PlayerActions.name(e) + " forward " + e.f_20902_ + (flags.isEmpty() ? "" : ", " + flags);
				});
		Console.register("awaken", "awaken <entity>", "awakens the entity's devil fruit, as the host's awakening does", (c, a) -> {
			LivingEntity e = c.world.living(a[1]);
			DevilFruitCapability.get(e).orElseThrow().setAwakenedFruit(true);
			// the unlock checks are asked again: abilities that need the awakened fruit come now
			if (e instanceof Player player) ProgressionHandler.checkAllForNewUnlocks(player, true);
			return PlayerActions.name(e) + "'s devil fruit is awakened";
		});
	}

	/** x1 y1 z1 and, when given, x2 y2 z2 (else the same corner) from a[i]. */
	private static int[] box(String[] a, int i) {
		int[] b = new int[6];
		// Coordinates are plain numbers, floored; the relative ~ and ^ forms that the game's
		// commands accept are not read.
		for (int k = 0; k < 6; k++) b[k] = (int) Math.floor(Double.parseDouble(a[a.length > i + 3 ? i + k : i + k % 3]));
		return b;
	}

	private static String name(Block block) {
		return BLOCKS.entrySet().stream().filter(e -> e.getValue() == block).map(Map.Entry::getKey).findFirst().orElse("other");
	}
}
