// Stand-in for Minecraft's EntitySelector: a typed player target (@s, @a, @p, @r, a name or a UUID) resolved against the server.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));

    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    public String text() { return text; }

    /** the players the text names; throws when there is none */
    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
        List<ServerPlayer> found = new ArrayList<>();
        // Only @s, @a, @r and @p are known; the game also has @e and bracketed options such as
        // limit or sort, which this switch does not handle.
        switch (text) {
            case "@s" -> {
                if (source.m_81373_() instanceof ServerPlayer p) found.add(p);
            }
            case "@a" -> found.addAll(all);
            case "@r" -> {
                if (!all.isEmpty()) found.add(all.get(new java.util.Random().nextInt(all.size())));
            }
            case "@p" -> {
                Entity from = source.m_81373_();
                ServerPlayer nearest = null;
                for (ServerPlayer p : all) {
                    if (from == null) { nearest = p; break; }
                    if (nearest == null || p.m_20280_(from) < nearest.m_20280_(from)) nearest = p;
                }
                if (nearest != null) found.add(nearest);
            }
            default -> {
                ServerPlayer p = source.m_81377_().m_6846_().m_11255_(text);
                if (p == null) {
                    try {
                        p = source.m_81377_().m_6846_().m_11259_(UUID.fromString(text));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                if (p != null) found.add(p);
            }
        }
        // Throwing on an empty result differs from the game, whose findPlayers returns an empty
        // list and whose argument getter throws instead.
        if (found.isEmpty()) throw NO_PLAYERS.create();
        return found;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw TOO_MANY.create();
        return players.get(0);
    }
}
