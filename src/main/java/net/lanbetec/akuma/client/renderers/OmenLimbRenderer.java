package net.lanbetec.akuma.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.lanbetec.akuma.entities.projectiles.akuma.OmenLimbProjectile;
import net.lanbetec.akuma.morphs.akuma.AkumaDemonMorphInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;

/**
 * Draws the Omen limb as a chain of square tube segments through its turn points
 * ({@link OmenLimbProjectile#getTurns}), running from the owner's shoulder to the
 * projectile. The limb uses the owner's current morph texture (or the demon morph
 * texture as a fallback), and the last segment ends in a fist cap.
 */
public class OmenLimbRenderer extends EntityRenderer<OmenLimbProjectile> {

    /**
     * UVs are pixel coordinates divided by 128, so 44 becomes 0.34375. A morph texture of another
     * size would sample the wrong area.
     */
    private static final float TEX_SIZE = 128F;
    // UV rectangles on the morph texture, given in pixels of a 128px texture.
    private static final float SIDE_U0 = 44F / TEX_SIZE, SIDE_U1 = 48F / TEX_SIZE;
    private static final float SIDE_V0 = 20F / TEX_SIZE, SIDE_V1 = 32F / TEX_SIZE;
    private static final float FIST_U0 = 48F / TEX_SIZE, FIST_U1 = 52F / TEX_SIZE;
    private static final float FIST_V0 = 16F / TEX_SIZE, FIST_V1 = 20F / TEX_SIZE;
    private static final float PLAYER_WIDTH = 0.6F;

    public OmenLimbRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(OmenLimbProjectile entity, float yaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int light) {
        LivingEntity owner = entity.getOwner();
        List<Vec3> turns = entity.getTurns();
        // The list must hold at least one entry, since entry 0 is overwritten below.
        if (owner == null || turns.isEmpty()) return;

        Vec3 basePos = entity.m_20318_(partialTicks);
        // Anchor the chain at the owner's shoulder and end it at the projectile.
        turns.set(0, OmenLimbProjectile.shoulder(owner, partialTicks));
        turns.add(basePos);
        // Uniform cross-section on every segment, scaled by the owner's width
        // relative to a regular player's.
        float cs = 0.125F * owner.m_20205_() / PLAYER_WIDTH;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(this.m_5478_(entity)));
        // Each pair of consecutive nodes makes one segment, all drawn into the same buffer.
        for (int i = 0; i < turns.size() - 1; i++) {
            Vec3 p0 = turns.get(i);
            Vec3 p1 = turns.get(i + 1);

            Vec3 diff = p1.m_82546_(p0);
            float length = (float) diff.m_82553_();
            // A near-zero segment has no usable direction, so it is skipped.
            if (length < 0.001F) continue;

            poseStack.m_85836_();
            // Nodes are in world space. Subtracting basePos places them relative to the entity's
            // interpolated position, which is where the pose stack starts.
            poseStack.m_85837_(p0.f_82479_ - basePos.f_82479_, p0.f_82480_ - basePos.f_82480_, p0.f_82481_ - basePos.f_82481_);

            // Align the segment's local +Z axis to the direction toward the next node.
            float turnYaw = (float) Mth.m_14136_(diff.f_82479_, diff.f_82481_);
            float pitch = (float) -Mth.m_14136_(diff.f_82480_, diff.m_165924_());
            poseStack.m_252781_(Axis.f_252436_.m_252961_(turnYaw));
            poseStack.m_252781_(Axis.f_252529_.m_252961_(pitch));

            // Only the last segment, at index size − 2, ends at the projectile and gets the fist.
            // If that segment is skipped for zero length, no fist is drawn.
            drawSegment(poseStack, vc, cs, length, light, i == turns.size() - 2);
            poseStack.m_85849_();
        }
    }

    /**
     * Draws the four side faces of a square tube running along local +Z from z=0 to z=length,
     * with half-width cs. The last segment also gets a slightly larger fist cap at its far end.
     */
    private void drawSegment(PoseStack poseStack, VertexConsumer vc, float cs, float length, int light, boolean tip) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        float hx = cs;      // half width (X)
        float hy = cs;      // half height (Y)
        float btm = length; // far end along +Z

        // +Y top
        quad(vc, pose, normal, light, -hx, hy, 0, hx, hy, 0, hx, hy, btm, -hx, hy, btm, 0F, 1F, 0F, SIDE_U0, SIDE_V0, SIDE_U1, SIDE_V1);
        // -Y bottom (v flipped)
        quad(vc, pose, normal, light, -hx, -hy, btm, hx, -hy, btm, hx, -hy, 0, -hx, -hy, 0, 0F, -1F, 0F, SIDE_U0, SIDE_V1, SIDE_U1, SIDE_V0);
        // +X side
        quad(vc, pose, normal, light, hx, -hy, 0, hx, hy, 0, hx, hy, btm, hx, -hy, btm, 1F, 0F, 0F, SIDE_U0, SIDE_V0, SIDE_U1, SIDE_V1);
        // -X side (v flipped)
        quad(vc, pose, normal, light, -hx, -hy, btm, -hx, hy, btm, -hx, hy, 0, -hx, -hy, 0, -1F, 0F, 0F, SIDE_U0, SIDE_V1, SIDE_U1, SIDE_V0);
        // Fist cap at the far end, a bit larger than the arm's cross-section.
        if (tip) {
            // The fist is 25% wider than the arm. With cs 0.125, its half-width is 0.15625. It is
            // a single quad facing +Z.
            float fhx = hx * 1.25F;
            float fhy = hy * 1.25F;
            quad(vc, pose, normal, light, -fhx, -fhy, btm, fhx, -fhy, btm, fhx, fhy, btm, -fhx, fhy, btm, 0F, 0F, 1F, FIST_U0, FIST_V0, FIST_U1, FIST_V1);
        }
    }

    /** A quad over the sub-rectangle of {@code (x,y,z)} corners mapped onto {@code (u0,v0)..(u1,v1)}. */
    private static void quad(VertexConsumer vc, Matrix4f pose, Matrix3f normal, int light,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3,
                             float nx, float ny, float nz, float u0, float v0, float u1, float v1) {
        // Corners map to (u0,v0), (u1,v0), (u1,v1), (u0,v1) in order. Passing v1 as v0 flips the
        // strip vertically, as the bottom and −X faces do.
        vertex(vc, pose, normal, light, x0, y0, z0, u0, v0, nx, ny, nz);
        vertex(vc, pose, normal, light, x1, y1, z1, u1, v0, nx, ny, nz);
        vertex(vc, pose, normal, light, x2, y2, z2, u1, v1, nx, ny, nz);
        vertex(vc, pose, normal, light, x3, y3, z3, u0, v1, nx, ny, nz);
    }

    private static void vertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, int light,
                               float x, float y, float z, float u, float v, float nx, float ny, float nz) {
        // Unlike the portal quad, this uses the light passed in, so the limb is shaded by its
        // surroundings.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, nx, ny, nz).m_5752_();
    }

    @Override
    public boolean m_5523_(OmenLimbProjectile entity, Frustum frustum, double x, double y, double z) {
        // The chain can reach far from the entity's own position; never cull it.
        return true;
    }

    @Override
    public ResourceLocation m_5478_(OmenLimbProjectile entity) {
        LivingEntity owner = entity.getOwner();
        if (owner != null) {
            // A missing capability, a missing morph, or a null morph texture all fall through to
            // the demon morph texture.
            ResourceLocation texture = DevilFruitCapability.get(owner)
                    .flatMap(IDevilFruit::getCurrentMorph).map(morph -> morph.getTexture(owner)).orElse(null);
            if (texture != null) {
                return texture;
            }
        }
        return AkumaDemonMorphInfo.TEXTURE;
    }
}
