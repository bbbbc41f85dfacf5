/*
 * Draws an animated smoke model behind an entity, cycling through four textures on a fixed time
 * loop. It accepts any entity model. A humanoid parent gets the smoke only while the BAKOTSU_HEAVY
 * or GYUKI_LEG morph is active, while the morph point models below get it with no morph check.
 * Each known point model has its own offset, rotation and scale, and any other parent gets a plain
 * 1.3 scale. All transforms sit between a push and a pop.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.akuma.client.models.morphs.BakotsuWalkPointModel;
import net.lanbetec.akuma.client.models.morphs.FengXiHeavyPointModel;
import net.lanbetec.akuma.client.models.morphs.GyukiWalkPointModel;
import net.lanbetec.akuma.client.models.morphs.ItsumadeFlyPointModel;
import net.lanbetec.akuma.client.models.morphs.SandWyrmHeavyPointModel;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.Util;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.models.entities.AwakeningSmokeModel;

public class HagoromoLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * The array length sets the frame count and each frame's share of FRAME_TIME.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/smokejar_0.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/smokejar_1.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/smokejar_2.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/smokejar_3.png")
    };
    /**
     * One full cycle of all frames spans 1000 units of Util.m_137550_.
     */
    private static final float FRAME_TIME = 1_000f;

    private final AwakeningSmokeModel model;

    public HagoromoLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent);
        this.model = new AwakeningSmokeModel(models.m_171103_(AwakeningSmokeModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Skipped when m_20145_ is true or the entity has the MobEffects.f_19609_ effect.
        if (entity.m_20145_() || entity.m_21023_(MobEffects.f_19609_)) return;

        M parentModel = this.m_117386_();
        // Only humanoid parents need one of the two morphs; non-humanoid parents render without a
        // morph check.
        if (parentModel instanceof HumanoidModel<?>
                && !AkumaMorphs.BAKOTSU_HEAVY.get().isActive(entity)
                && !AkumaMorphs.GYUKI_LEG.get().isActive(entity)) return;

        // Popped at the end so the per-model placement does not reach later layers.
        poseStack.m_85836_();

        // Per-model placement of the smoke.
        if (parentModel instanceof BakotsuWalkPointModel) {
            poseStack.m_85837_(0.0, -1.69, -0.75);
            poseStack.m_85841_(2.6F, 2.6F, 2.6F);
        } else if (parentModel instanceof GyukiWalkPointModel<?> gyuki) {
            // The rotation comes before the translate, so the offset turns with the model's body
            // yaw.
            poseStack.m_252781_(Axis.f_252436_.m_252961_(gyuki.getBodyYaw()));
            poseStack.m_85837_(0.0, -0.75, -0.6);
            poseStack.m_85841_(3.5F, 3.5F, 3.5F);
        } else if (parentModel instanceof FengXiHeavyPointModel) {
            poseStack.m_85837_(0.0, -0.1, -0.56);
            poseStack.m_85841_(1.8F, 1.5F, 1.6F);
        } else if (parentModel instanceof SandWyrmHeavyPointModel) {
            poseStack.m_85837_(0.0, 0.25, 0.4);
            poseStack.m_85841_(2.6F, 2.6F, 2.6F);
        } else if (parentModel instanceof ItsumadeFlyPointModel<?> itsumade) {
            // This moves to a pivot first, so the pitch and roll rotations happen about it; the
            // second translate then places the smoke in the rotated frame.
            poseStack.m_85837_(0.0, -0.7, 0.0);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(itsumade.getPitch()));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(itsumade.getRoll()));
            poseStack.m_85837_(0.0, -0.02, -0.88);
            poseStack.m_85841_(3.0F, 3.0F, 3.0F);
        } else {
            // Fallback, used by humanoid parents that passed the morph check and by any unlisted
            // model.
            poseStack.m_85841_(1.3F, 1.3F, 1.3F);
        }

        // With 4 frames each frame lasts 250. For example, a time of 2600 gives 2600 % 1000 = 600,
        // and 600 / 250 = 2.4, which floors to frame 2. Non-negative times give 0 to 3.
        int frame = (int) Math.floor((Util.m_137550_() % FRAME_TIME) / (FRAME_TIME / FRAMES.length));
        // All-zero animation inputs, so the smoke's pose does not follow the entity's motion.
        this.model.setupAnim(entity, 0f, 0f, 0f, 0f, 0f);

        // Uses the fixed OverlayTexture.f_118083_ rather than an overlay derived from the entity.
        this.model.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110473_(FRAMES[frame])),
                packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);

        poseStack.m_85849_();
    }
}
