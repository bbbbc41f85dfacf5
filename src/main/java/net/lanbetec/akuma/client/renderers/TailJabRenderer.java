/*
 * Draws the tail jab projectile through NuProjectileRenderer and then, in the overlay hook,
 * renders the same model a second time, scaled up by 10% into a translucent colour render type
 * tinted with SHELL_COLOR. The result is a dark red, see-through shell around the base model.
 */
package net.lanbetec.akuma.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.lanbetec.akuma.entities.projectiles.akuma.TailJabProjectile;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer;
import xyz.pixelatedw.mineminenomi.init.ModRenderTypes;

/**
 * Renders the tail jab projectile's model, plus a slightly larger see-through crimson shell
 * drawn over it.
 */
public class TailJabRenderer extends NuProjectileRenderer<TailJabProjectile, EntityModel<TailJabProjectile>> {
    /**
     * Components are 0 to 255; the alpha of 110 becomes about 0.43 once divided by 255 below,
     * which keeps the shell see-through.
     */
    private static final Color SHELL_COLOR = new Color(90, 0, 0, 110);
    private static final float SHELL_SCALE = 1.10F;

    public TailJabRenderer(EntityRendererProvider.Context ctx, EntityModel<TailJabProjectile> model) {
        super(ctx, model);
    }

    @Override
    public void applyModelOverlay(TailJabProjectile entity, EntityModel<TailJabProjectile> model,
                                  PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The parent overlay runs first, so the shell is drawn over whatever it renders.
        super.applyModelOverlay(entity, model, poseStack, buffer, packedLight);

        // The push and pop pair limits the scale to the shell, so the caller's later drawing is
        // not enlarged.
        poseStack.m_85836_();
        // Scaling is about the current origin, so a vertex 1 unit from it ends up 1.1 units away.
        poseStack.m_85841_(SHELL_SCALE, SHELL_SCALE, SHELL_SCALE);
        model.m_7695_(poseStack,
                buffer.m_6299_(ModRenderTypes.TRANSPARENT_COLOR),
                packedLight,
                OverlayTexture.f_118083_,
                SHELL_COLOR.getRed() / 255F,
                SHELL_COLOR.getGreen() / 255F,
                SHELL_COLOR.getBlue() / 255F,
                SHELL_COLOR.getAlpha() / 255F);
        poseStack.m_85849_();
    }
}
