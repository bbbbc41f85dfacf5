// Stand-in for Minecraft's SoundEvents: only the members that akuma calls (a sound plays nothing here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11668_ = sound("f_11668_");
    public static final SoundEvent f_11699_ = sound("f_11699_");
    public static final SoundEvent f_11700_ = sound("f_11700_");
    public static final SoundEvent f_11705_ = sound("f_11705_");
    public static final SoundEvent f_11738_ = sound("f_11738_");
    public static final SoundEvent f_11852_ = sound("f_11852_");
    public static final SoundEvent f_11880_ = sound("f_11880_");
    public static final SoundEvent f_11886_ = sound("f_11886_");
    public static final SoundEvent f_11894_ = sound("f_11894_");
    public static final SoundEvent f_11897_ = sound("f_11897_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_12290_ = sound("f_12290_");
    public static final SoundEvent f_12291_ = sound("f_12291_");
    public static final SoundEvent f_12313_ = sound("f_12313_");
    public static final SoundEvent f_12317_ = sound("f_12317_");
    public static final SoundEvent f_12326_ = sound("f_12326_");
    public static final SoundEvent f_12376_ = sound("f_12376_");
    public static final SoundEvent f_12404_ = sound("f_12404_");
    public static final SoundEvent f_12513_ = sound("f_12513_");
    public static final SoundEvent f_12558_ = sound("f_12558_");
    public static final SoundEvent f_12563_ = sound("f_12563_");
    public static final SoundEvent f_12616_ = sound("f_12616_");
    public static final SoundEvent f_215772_ = sound("f_215772_");

    /**
     * Each sound's id here is the field's own name under the minecraft namespace, not the sound id
     * Minecraft gives it, and none of these sounds is registered.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
