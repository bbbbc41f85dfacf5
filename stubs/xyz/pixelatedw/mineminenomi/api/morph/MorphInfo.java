// Stand-in for the host mod's MorphInfo: how a transformation looks and sizes its user.
package xyz.pixelatedw.mineminenomi.api.morph;

import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public abstract class MorphInfo {
	public abstract Component getDisplayName();

	@Nullable
	public abstract ResourceLocation getTexture(LivingEntity entity);

	/** Hitbox per pose; poses missing here keep the entity's own size. */
	public abstract Map<Pose, EntityDimensions> getSizes();

	/** A partial morph changes only part of the user's model. */
	public boolean isPartial() {
		return false;
	}

	public float getEyeHeight(LivingEntity entity) {
		return entity.m_20206_() * 0.85F;
	}

	public float getShadowSize() {
		return 0.5F;
	}

	public boolean canMount() {
		return true;
	}

	public double getCameraZoom(LivingEntity entity) {
		return 0;
	}

	public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks) {
	}

	public void postRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks) {
	}

	/** Active while one of the entity's equipped morph abilities with this transformation runs. */
	public boolean isActive(LivingEntity entity) {
		return getActiveMorph(entity) == this;
	}

	/** The transformation of the entity's running morph ability, if any. */
	@Nullable
	public static MorphInfo getActiveMorph(LivingEntity entity) {
		return AbilityCapability.getIfPresent(entity).map(props -> {
			for (IAbility ability : props.getEquippedAbilities()) {
				if (ability instanceof MorphAbility morph && morph.isContinuous()) {
					return morph.getTransformation();
				}
			}
			return null;
		}).orElse(null);
	}
}
