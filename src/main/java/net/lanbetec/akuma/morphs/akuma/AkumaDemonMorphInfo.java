/*
 * Defines the demon-point partial morph, drawn 1.5 times player size with its own texture and with
 * the model's arms and legs hidden.
 */
package net.lanbetec.akuma.morphs.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.AkumaDemonPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AkumaDemonMorphInfo extends AkumaPartialMorphInfo
{
    /**
     * Yields a 0.9 by 2.7 standing box and 2.43 eye height.
     */
    public static final float SCALE = 1.5f;
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/akuma_demon_point.png");

    /**
     * True makes the base class hide the limbs during rendering.
     */
    @Override
    protected boolean replacesLimbs()
    {
        return true;
    }

    @Override
    public Component getDisplayName()
    {
        return AkumaDemonPointAbility.INSTANCE.get().getLocalizedName();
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
