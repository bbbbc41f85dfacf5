// Stand-in for the host mod's NuLightningEntityRenderer: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/** Renderer of lightning beams: keeps the beam colour and mode; the stand-in draws nothing. */
public class NuLightningEntityRenderer<T extends NuLightningEntity> extends EntityRenderer<T> {
    private final int color;
    private final boolean lightningMode;

    public NuLightningEntityRenderer(EntityRendererProvider.Context ctx, int color, boolean lightningMode) {
        super(ctx);
        this.color = color;
        this.lightningMode = lightningMode;
    }

    /** Packed ARGB colour of the beam. */
    public int getColor() {
        return this.color;
    }

    public boolean isLightningMode() {
        return this.lightningMode;
    }

    public ResourceLocation m_5478_(T entity) {
        return NuProjectileRenderer.BLANK_TEXTURE;
    }

    @SuppressWarnings("rawtypes")
    public static class Factory implements EntityRendererProvider {
        private int color = 0xFFFFFFFF;
        private boolean lightningMode;

        /** Packed ARGB colour. */
        public Factory setColor(int color) {
            this.color = color;
            return this;
        }

        /** Draws jagged lightning instead of a straight beam. */
        public Factory setLightningMode() {
            this.lightningMode = true;
            return this;
        }

        @Override
        public EntityRenderer m_174009_(EntityRendererProvider.Context ctx) {
            return new NuLightningEntityRenderer<>(ctx, this.color, this.lightningMode);
        }
    }
}
