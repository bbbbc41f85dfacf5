package net.lanbetec.akuma.morphs.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.AkumaDevilPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The largest of the three points: the scale grows with the health multiplier of each point
 * (1.25, 1.5, 2.0).
 */
public class AkumaDevilMorphInfo extends AkumaPartialMorphInfo
{
    public static final float SCALE = 2.0f;
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/akuma_devil_point.png");

    /**
     * The devil model hangs its own longer arms and legs under the limb parts, so the wearer's
     * limbs are hidden while it is drawn.
     */
    @Override
    protected boolean replacesLimbs()
    {
        return true;
    }

    @Override
    public Component getDisplayName()
    {
        return AkumaDevilPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Nullable
    @Override
    public ResourceLocation getTexture(LivingEntity entity)
    {
        return TEXTURE;
    }

    /**
     * At 2.0 the hitbox is 1.2 by 3.6 standing and the eye height is 3.24.
     */
    @Override
    public float getScale()
    {
        return SCALE;
    }
}
