// Stand-in for Minecraft's GameProfileArgument: only the members that akuma calls.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

/** players by selector or by name, offline ones included (from the server's known profiles) */
public class GameProfileArgument implements ArgumentType<GameProfileArgument.Result> {
    private static final SimpleCommandExceptionType UNKNOWN_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("That player does not exist"));

    private GameProfileArgument() {}

    public static GameProfileArgument m_94584_() { return new GameProfileArgument(); }

    public static Collection<GameProfile> m_94590_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Result.class).getNames(context.getSource());
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException {
        String token = reader.readToken();
        if (token.isEmpty()) throw UNKNOWN_PLAYER.createWithContext(reader);
        return source -> {
            // Selectors go through EntitySelector's single-token form, so the bracketed options
            // the game's argument accepts, such as @a[limit=1], are not read here.
            if (token.startsWith("@")) {
                List<GameProfile> profiles = new ArrayList<>();
                for (ServerPlayer p : new EntitySelector(token).findPlayers(source)) profiles.add(p.m_36316_());
                return profiles;
            }
            ServerPlayer online = source.m_81377_().m_6846_().m_11255_(token);
            if (online != null) return List.of(online.m_36316_());
            GameProfile known = source.m_81377_().profiles().get(token.toLowerCase(Locale.ROOT));
            if (known == null) throw UNKNOWN_PLAYER.create();
            return List.of(known);
        };
    }

    @FunctionalInterface
    public interface Result {
        Collection<GameProfile> getNames(CommandSourceStack source) throws CommandSyntaxException;
    }
}
