/*
 * Defines the imp-point partial morph, drawn 1.25 times player size with its own texture; unlike
 * the demon point, it leaves the model's arms and legs visible.
 */
package net.lanbetec.akuma.morphs.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.AkumaImpPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AkumaImpMorphInfo extends AkumaPartialMorphInfo
{
    /**
     * Yields a 0.75 by 2.25 standing box and 2.025 eye height.
     */
    public static final float SCALE = 1.25f;
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/akuma_imp_point.png");

    @Override
    public Component getDisplayName()
    {
        return AkumaImpPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Nullable
    @Override
    public ResourceLocation getTexture(LivingEntity entity)
    {
        return TEXTURE;
    }

    @Override
    public float getScale()
    {
        return SCALE;
    }
}
