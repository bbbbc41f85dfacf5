/*
 * Registers one item, a box item built from the pair of 3 and the resource location
 * akuma:dfboxes/noble_box; calling init loads the class, which runs that registration.
 */
package net.lanbetec.akuma.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiBoxItem;

public class AkumaItems {

    public static final RegistryObject<AkumaNoMiBoxItem> NOBLE_BOX = AkumaModRegistry.registerItem("Noble Box", () ->
            new AkumaNoMiBoxItem(ImmutablePair.of(3, ResourceLocation.fromNamespaceAndPath("akuma", "dfboxes/noble_box")))
    );

    public static void init() {}

}
