/*
 * Appends three abilities to the base mod's Gomu Gomu no Mi item. When akumalib is loaded, it also
 * passes those abilities to akumalib's Awakenings class by reflection, so this code has no
 * compile-time link to akumalib.
 */
package net.lanbetec.akuma.init;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lanbetec.akuma.AkumaModMain;
import net.lanbetec.akuma.abilities.gomu.NikaBeastPointAbility;
import net.lanbetec.akuma.abilities.gomu.RubberTangibilityAbility;
import net.lanbetec.akuma.abilities.gomu.SwellAbility;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class AkumaGomu
{
    private static final String AKUMALIB = "akumalib";
    private static final String AWAKENINGS = "com.inovactio.akumalib.api.abilities.Awakenings";

    public static void addAbilities()
    {
        // This get() only works after the base fruit has been registered, so addAbilities has to
        // be called after registration.
        AkumaNoMiItem gomu = (AkumaNoMiItem) ModFruits.GOMU_GOMU_NO_MI.get();
        RegistryObject<? extends AbilityCore<?>>[] added = new RegistryObject[] {
                NikaBeastPointAbility.INSTANCE,
                SwellAbility.INSTANCE,
                RubberTangibilityAbility.INSTANCE
        };

        // The current abilities are copied into a new list and the item gets a new array, so the
        // old array is never written to. The contains() check means a second call adds nothing
        // twice.
        List<RegistryObject<? extends AbilityCore<?>>> merged = new ArrayList<>(Arrays.asList(gomu.getRawRegistryAbilities()));
        for(RegistryObject<? extends AbilityCore<?>> ability : added)
        {
            if(!merged.contains(ability))
            {
                merged.add(ability);
            }
        }

        gomu.setAbilities(merged.toArray(new RegistryObject[0]));
        markAwakenings(added);
    }

    private static void markAwakenings(RegistryObject<? extends AbilityCore<?>>[] abilities)
    {
        // If akumalib is absent, the method returns before any class lookup is tried.
        if(ModList.get() == null || !ModList.get().isLoaded(AKUMALIB))
        {
            return;
        }

        try
        {
            Class<?> awakenings = Class.forName(AWAKENINGS);
            Method mark = awakenings.getMethod("mark", RegistryObject[].class);
            // The method is static, so the receiver is null. The cast to Object passes the array
            // as the single RegistryObject[] argument instead of spreading its elements as
            // varargs.
            mark.invoke(null, (Object) abilities);
        }
        catch(ReflectiveOperationException | LinkageError exception)
        {
            AkumaModMain.LOGGER.warn("akumalib awakening tab compat is unavailable for this akumalib version: {}", exception.toString());
        }
    }
}
