// Stand-in for Minecraft's ServerPlayer: only the members that akuma calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The server's player: its server and connection, the game mode, the camera entity and the
 * messages it was sent (kept in order so the console can show them).
 */
public class ServerPlayer extends Player {
    /** the server */
    public final MinecraftServer f_8924_;
    /** the connection */
    public final ServerGamePacketListenerImpl f_8906_;
    private final List<Component> messages = new ArrayList<>();
    private Entity camera = this;
    private GameMode gameMode = GameMode.SURVIVAL;
    /** Called when the player moved into another level (the start posts Forge's PlayerChangedDimensionEvent). */
    public static java.util.function.Consumer<ServerPlayer> changedDimensionHook = player -> {};

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    /** the level the player is in */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }

    public GameMode gameMode() { return gameMode; }
    public void setGameMode(GameMode mode) {
        this.gameMode = mode;
        m_150110_().f_35937_ = mode == GameMode.CREATIVE;
        m_150110_().f_35936_ = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        m_150110_().f_35934_ = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        if (!m_150110_().f_35936_) m_150110_().f_35935_ = false;
    }

    @Override
    public boolean m_7500_() { return gameMode == GameMode.CREATIVE; }

    /** is spectator (a mixin of the mod hooks in here) */
    @Override
    public boolean m_5833_() { return gameMode == GameMode.SPECTATOR; }

    /** the entity the player sees through */
    public Entity m_8954_() { return camera; }
    public void m_9213_(Entity entity) { this.camera = entity == null ? this : entity; }

    /** teleports, into another level if needed (then the level change is told) */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        boolean other = level != m_9236_();
        if (other) {
            m_284548_().removeEntity(this);
            setLevel(level);
            level.m_7967_(this);
        }
        f_8906_.m_9774_(x, y, z, yRot, xRot);
        if (other) changedDimensionHook.accept(this);
    }

    /** closes the open container: the client's screen closes, then the menu is removed */
    @Override
    public void m_6915_() {
        f_8906_.send(c -> c.handleContainerClose(f_36096_.f_38840_));
        m_9230_();
    }

    /** doCloseContainer: the open menu is removed (it saves what it holds) and the player is back on its inventory menu */
    public void m_9230_() {
        f_36096_.m_6877_(this);
        super.m_6915_();
    }

    /** plays a sound to this player only: sent to its own connection at its position */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        long seed = m_9236_().f_46441_.m_188503_(Integer.MAX_VALUE);
        f_8906_.send(c -> c.handleSound(sound, source, m_20185_(), m_20186_(), m_20189_(), volume, pitch, seed));
    }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /** every chat, system and action-bar message sent to this player */
    public List<Component> messages() { return messages; }
}
