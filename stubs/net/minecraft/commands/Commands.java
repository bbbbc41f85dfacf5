// Stand-in for Minecraft's Commands: only the members that akuma calls.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

/** the server's command dispatcher and the way a typed line is run through it */
public class Commands {
    /**
     * Called with the parsed line before it runs; false cancels it. The start sets it (Forge's
     * CommandEvent).
     */
    public static Predicate<ParseResults<CommandSourceStack>> commandHook = parse -> true;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    /**
     * Runs the line (a leading "/" is dropped); errors go to the source as failure replies.
     * Returns the command's result, 0 on failure or when cancelled.
     */
    public int performPrefixedCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        ParseResults<CommandSourceStack> parse = dispatcher.parse(command, source);
        if (!commandHook.test(parse)) return 0;
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            // as the game shows it: the message, then up to 10 characters before the error, the rest and <--[HERE]
            source.m_81352_(e.getRawMessage() instanceof Component c ? c : Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                source.m_81352_(Component.m_237113_((i > 10 ? "..." : "") + e.getInput().substring(Math.max(0, i - 10)) + "<--[HERE]"));
            }
            return 0;
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }
}
