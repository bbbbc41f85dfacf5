// Stand-in for Minecraft's Minecraft: only the members that akuma calls. The client singleton; the start fills player, level, screen and connection.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    /** gui size the screens are opened with */
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;

    private static final Minecraft INSTANCE = new Minecraft();

    /** the client level, null when not in a world */
    public ClientLevel f_91073_;
    /** the client player, null when not in a world */
    public LocalPlayer f_91074_;
    /** the open screen, or null */
    public Screen f_91080_;
    /** the font */
    public final Font f_91062_ = new Font();
    /** the game renderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** the connection to the server, null when not connected */
    public ClientPacketListener connection;
    /** partial tick of the frame being drawn */
    public float partialTick;

    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(new ModelManager());
    private final ResourceManager resourceManager = new ResourceManager() { };
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new HashMap<>();
    private EntityRendererProvider.Context rendererContext;

    /** the client */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** the sound manager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** the connection, or null */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** opens a screen (null closes the open one) */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** the partial tick of the frame */
    public float m_91296_() {
        return partialTick;
    }

    /** the item renderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** the block renderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** the resource manager */
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** the baked model layers */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** the entity renderers */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** the render context renderers are built with (made once, from this client's parts); for the start */
    public EntityRendererProvider.Context rendererContext() {
        if (rendererContext == null) {
            rendererContext = new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, blockRenderer,
                    f_91063_.f_109055_, resourceManager, entityModels, f_91062_);
        }
        return rendererContext;
    }

    /** the particle providers by particle type; the start fills it from RegisterParticleProvidersEvent */
    public Map<ParticleType<?>, ParticleProvider<?>> particleProviders() {
        return particleProviders;
    }
}
