/*
 * Registers covenantremoval, which takes one or more game profiles and deletes each one's entry
 * from the server-wide CovenantsWorldData, reporting per profile. A removed profile whose player
 * is online is also passed to CovenantHelper.refresh. Offline players have only their stored data
 * changed.
 */
package net.lanbetec.akuma.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CovenantRemovalCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("covenantremoval")
                .requires((source) -> source.m_6761_(2))
                .then(Commands.m_82129_("targets", GameProfileArgument.m_94584_())
                        .executes((context) -> remove(context.getSource(), GameProfileArgument.m_94590_(context, "targets")))));
    }

    private static int remove(CommandSourceStack source, Collection<GameProfile> targets) {
        CovenantsWorldData data = CovenantsWorldData.get(source.m_81377_());
        int removed = 0;
        for (GameProfile profile : targets) {
            // remove reports whether an entry existed, and that result decides both the count and
            // which message is sent.
            if (data.remove(profile.getId())) {
                removed++;
                // The lookup by UUID gives null for players who are not online, and their data
                // removal still stands.
                ServerPlayer player = source.m_81377_().m_6846_().m_11259_(profile.getId());
                if (player != null) {
                    CovenantHelper.refresh(player);
                }
                source.m_288197_(() -> Component.m_237113_("Removed " + profile.getName() + " from their pact"), true);
            } else {
                source.m_81352_(Component.m_237113_(profile.getName() + " is not bound by a pact"));
            }
        }
        // Only actual removals are counted, so three targets of which one was bound give 1.
        return removed;
    }
}
