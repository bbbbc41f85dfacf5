/*
 * Registers delportal, which the requires check admits only when the source's entity is a
 * ServerPlayer, to delete a numbered portal from the network tied to that player. The checks run
 * in order: the player must have a network and pass canDelete, and then AbyssPortalHelper.delete
 * must report success.
 */
package net.lanbetec.akuma.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

import net.lanbetec.akuma.abilities.akuma.covenants.CovenantMessages;
import net.lanbetec.akuma.api.covenants.AbyssPortalHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class DelPortalCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("delportal")
                .requires((source) -> source.m_81373_() instanceof ServerPlayer)
                .then(Commands.m_82129_("number", IntegerArgumentType.integer(1, 100))
                        .executes((context) -> delete(context.getSource(), IntegerArgumentType.getInteger(context, "number")))));
    }

    private static int delete(CommandSourceStack source, int number) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        UUID network = AbyssPortalHelper.getNetwork(player);
        // A missing network and a refused deletion produce the same denial message.
        if (network == null || !AbyssPortalHelper.canDelete(player)) {
            source.m_81352_(CovenantMessages.PORTAL_DELETE_DENIED);
            return 0;
        }
        // A false result from delete means nothing was removed, and the error message repeats the
        // requested number.
        if (!AbyssPortalHelper.delete(source.m_81377_(), network, number)) {
            source.m_81352_(Component.m_237110_(CovenantMessages.PORTAL_MISSING, number));
            return 0;
        }
        source.m_288197_(() -> Component.m_237110_(CovenantMessages.PORTAL_DELETED, number), false);
        // Returns 1 on success and 0 for either failure.
        return 1;
    }
}
