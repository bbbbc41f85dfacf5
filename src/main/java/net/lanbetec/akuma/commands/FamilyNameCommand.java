/*
 * Registers familyname set <targets> <name>, which lets sources passing the m_6761_(2) check give
 * players one of the names in Trait.CELESTIAL_FAMILY_NAMES. Tab completion offers those names. The
 * typed word is matched against the list ignoring case, so the stored value always takes the
 * list's own spelling. Each target's TraitData is written, then synced through TraitHandler, and
 * one feedback line is sent per player.
 */
package net.lanbetec.akuma.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.handlers.TraitHandler;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FamilyNameCommand {
    /**
     * Raised when the typed word matches no family name. create builds a new exception for each
     * failure.
     */
    private static final SimpleCommandExceptionType UNKNOWN_NAME = new SimpleCommandExceptionType(
            Component.m_237113_("That is not one of the Celestial Dragon family names"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("familyname")
                .requires((source) -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82970_(Trait.CELESTIAL_FAMILY_NAMES, builder))
                                        .executes((context) -> setFamilyName(context, EntityArgument.m_91477_(context, "targets"),
                                                StringArgumentType.getString(context, "name")))))));
    }

    private static int setFamilyName(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets, String name)
            throws CommandSyntaxException {
        // Normalises the input, so typing "abc" against a list entry "ABC" stores "ABC". The check
        // runs before the loop, so an unknown name leaves every player unchanged.
        String familyName = Trait.CELESTIAL_FAMILY_NAMES.stream()
                .filter((existing) -> existing.equalsIgnoreCase(name))
                .findFirst()
                .orElseThrow(UNKNOWN_NAME::create);
        for (ServerPlayer player : targets) {
            TraitData.setFamilyName(player, familyName);
            // The sync runs after the write, so it carries the new name.
            TraitHandler.sync(player);
            context.getSource().m_288197_(() -> Component.m_237110_(AkumaI18n.FAMILY_NAME_SET,
                    player.m_5446_(), familyName), true);
        }
        // Returns the number of targets, each of which has been updated.
        return targets.size();
    }
}
