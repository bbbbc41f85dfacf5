package net.lanbetec.akuma.init;

import net.lanbetec.akuma.animations.WideSlashAnimation;
import net.lanbetec.akuma.animations.WideSlashChargeAnimation;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Animation ids built directly, as AkumaKingWeapons does for the void shield spin. Calling init
 * loads the class so the ids exist.
 */
public class AkumaAnimations {

    /**
     * The wind-up held while Tzitzimitl Slash charges.
     */
    public static final AnimationId<WideSlashChargeAnimation> WIDE_SLASH_CHARGE = new AnimationId<>(
            ResourceLocation.fromNamespaceAndPath("akuma", "wide_slash_charge"),
            WideSlashChargeAnimation::new);

    /**
     * The sweep played when the slash is released.
     */
    public static final AnimationId<WideSlashAnimation> WIDE_SLASH = new AnimationId<>(
            ResourceLocation.fromNamespaceAndPath("akuma", "wide_slash"),
            WideSlashAnimation::new);

    public static void init() {
    }
}
