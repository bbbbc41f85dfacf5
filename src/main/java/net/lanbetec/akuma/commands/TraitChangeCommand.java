/*
 * Registers traitchange with one literal per trait: celestial, will, heavenly and none. Each
 * literal can run on the source alone or on a targets selector. For every target, the trait is
 * stored and marked as rolled, progression unlocks are checked again, and the result is synced
 * before feedback is sent.
 */
package net.lanbetec.akuma.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.handlers.TraitHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.handlers.ability.ProgressionHandler;

public class TraitChangeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("traitchange")
                .requires((source) -> source.m_6761_(2));
        // Each addTrait call adds a sibling literal to the same builder, so all four must be added
        // before the builder is registered.
        addTrait(builder, "celestial", Trait.CELESTIAL_DRAGON_BLOOD);
        addTrait(builder, "will", Trait.WILL_OF_D);
        addTrait(builder, "heavenly", Trait.HEAVENLY_DEMON);
        addTrait(builder, "none", Trait.NONE);
        dispatcher.register(builder);
    }

    private static void addTrait(LiteralArgumentBuilder<CommandSourceStack> builder, String name, Trait trait) {
        builder.then(Commands.m_82127_(name)
                .executes((context) -> changeTrait(context, trait, List.of(context.getSource().m_81375_())))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes((context) -> changeTrait(context, trait, EntityArgument.m_91477_(context, "targets")))));
    }

    private static int changeTrait(CommandContext<CommandSourceStack> context, Trait trait,
                                   Collection<ServerPlayer> targets) throws CommandSyntaxException {
        for (ServerPlayer player : targets) {
            TraitData.setTrait(player, trait);
            // The player is marked as rolled on every change, including Trait.NONE.
            TraitData.setRolled(player);
            // The unlock check runs after the new trait is stored, and the sync comes after the
            // check.
            ProgressionHandler.checkAllForNewUnlocks(player, true);
            TraitHandler.sync(player);
            // The display name is built from the player's family name, which is read after the
            // trait has been set.
            Component traitName = trait.getDisplayName(TraitData.getFamilyName(player));
            context.getSource().m_288197_(() -> Component.m_237113_("Set the trait of " + player.m_5446_().getString() + " to ").m_7220_(traitName), true);
        }
        return targets.size();
    }
}
