// Stand-in for Minecraft's CommandSourceStack: only the members that akuma calls.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** who runs a command: the server console or an entity, with a permission level and where replies go */
public class CommandSourceStack implements SharedSuggestionProvider {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final Consumer<Component> output;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final int permissionLevel;

    /**
     * @param output where replies and errors go (a player's chat, the console)
     * @param entity the entity running the command, null for the console
     */
    public CommandSourceStack(Consumer<Component> output, MinecraftServer server, @Nullable Entity entity, int permissionLevel) {
        this.output = output;
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_81377_() { return server; }

    @Nullable
    public Entity m_81373_() { return entity; }

    /** the player running the command, or null */
    @Nullable
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw NOT_PLAYER.create();
    }

    @Override
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** a success reply (the operator broadcast is not modelled) */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    /** an error reply */
    public void m_81352_(Component message) {
        output.accept(message);
    }
}
