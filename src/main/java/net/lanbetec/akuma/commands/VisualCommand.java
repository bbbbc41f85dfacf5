/*
 * Registers akumavisual with one lowercase literal per AkumaVisual constant. Each literal takes
 * targets and a boolean, and AkumaVisuals.set applies that flag to every target. Adding a constant
 * to the enum adds a subcommand without other changes here.
 */
package net.lanbetec.akuma.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.Locale;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class VisualCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("akumavisual")
                .requires((source) -> source.m_6761_(2));
        // Lowercasing with Locale.ROOT keeps the literals the same under any default locale; a
        // constant FOO becomes "foo".
        for (AkumaVisual visual : AkumaVisual.values()) {
            builder.then(Commands.m_82127_(visual.name().toLowerCase(Locale.ROOT))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                            .then(Commands.m_82129_("active", BoolArgumentType.bool())
                                    .executes((context) -> set(context.getSource(), EntityArgument.m_91477_(context, "targets"),
                                            visual, BoolArgumentType.getBool(context, "active"))))));
        }
        dispatcher.register(builder);
    }

    private static int set(CommandSourceStack source, Collection<ServerPlayer> targets, AkumaVisual visual, boolean active) {
        for (ServerPlayer player : targets) {
            AkumaVisuals.set(player, visual, active);
            // The verb follows the flag, with true giving "Showing" and false giving "Hiding",
            // followed by the lowercase visual name and the player's name.
            source.m_288197_(() -> Component.m_237113_((active ? "Showing " : "Hiding ")
                    + visual.name().toLowerCase(Locale.ROOT) + " on ").m_7220_(player.m_5446_()), true);
        }
        // Returns the target count, since every target is set.
        return targets.size();
    }
}
