// Stand-in for Minecraft's EntityArgument: only the members that akuma calls.
package net.minecraft.commands.arguments;

import java.util.Collection;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private static final SimpleCommandExceptionType EXPECTED = new SimpleCommandExceptionType(new LiteralMessage("Expected a player"));

    private EntityArgument() {}

    /** one or more players */
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        // Reads the target as a single token, unlike the game's selector parser, which also takes
        // bracketed options such as @a[distance=..5].
        String token = reader.readToken();
        if (token.isEmpty()) throw EXPECTED.createWithContext(reader);
        return new EntitySelector(token);
    }
}
