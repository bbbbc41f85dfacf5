// Stand-in for the host mod's /gorogue command (named by akuma's DemonHandler): a player goes rogue, or back.
package xyz.pixelatedw.mineminenomi.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/** /gorogue [target]: switches the player's rogue mode; naming another player needs permission level 2. */
public class GoRogueCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("gorogue")
				.executes(context -> toggle(context.getSource(), context.getSource().m_81375_()))
				.then(Commands.m_82129_("target", EntityArgument.m_91470_()).requires(source -> source.m_6761_(2))
						.executes(context -> toggle(context.getSource(), EntityArgument.m_91474_(context, "target")))));
	}

	private static int toggle(CommandSourceStack source, ServerPlayer player) {
		boolean rogue = EntityStatsCapability.get(player).map(stats -> {
			stats.setRogue(!stats.isRogue());
			return stats.isRogue();
		}).orElse(false);
		source.m_288197_(() -> Component.m_237113_(player.m_36316_().getName() + (rogue ? " went rogue" : " is no longer rogue")), true);
		return 1;
	}
}
