// Stand-in for the optional mod akumalib's FormSizes: keeps the size scale declared for each form. The stand-in
// Forge loads this class as the mod akumalib (its @Mod).
package com.inovactio.akumalib.api.morph;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

@Mod("akumalib")
public class FormSizes {
    private static final Map<String, Float> SCALES = new TreeMap<>();

    /** declares the form's size scale (1.0 is a man's size); a later declaration replaces it */
    public static void declare(ResourceLocation form, float scale) {
        SCALES.put(form.toString(), scale);
    }

    /** the declared scales by form id, in id order */
    public static Map<String, Float> declared() {
        return Collections.unmodifiableMap(SCALES);
    }
}
