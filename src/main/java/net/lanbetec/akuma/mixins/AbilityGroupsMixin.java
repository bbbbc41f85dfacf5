package net.lanbetec.akuma.mixins;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

/**
 * Makes adding groups to {@code AbilityGroups} safe when done from several threads at once.
 *
 * <p>The group lists and map are plain, unsynchronized collections. Each add is replaced by a body
 * that performs the same mutations while holding the {@code AbilityGroups} class lock.
 */
@Mixin(value = AbilityGroups.class, remap = false)
public abstract class AbilityGroupsMixin {

    @Shadow @Final private static List<ResourceLocation> FRUIT_GROUPS;
    @Shadow @Final private static HashMap<ResourceLocation, Set<RegistryObject<? extends AbilityCore<?>>>> STANDLONE_GROUPS;
    @Shadow @Final private static List<ResourceLocation> ALL_IDS;
    @Shadow @Final private static List<String> ALL_STRING_IDS;

    /**
     * Adds the fruit group under the class lock and cancels the original unsynchronized add.
     */
    @Inject(method = "addFruitGroup", at = @At("HEAD"), cancellable = true)
    private static void akuma$addFruitGroupSafely(ResourceLocation id, CallbackInfo ci) {
        // All three adds happen under one lock, so concurrent adds can't interleave inside a list.
        // Only code that also locks AbilityGroups.class is ordered with these writes.
        synchronized (AbilityGroups.class) {
            FRUIT_GROUPS.add(id);
            ALL_IDS.add(id);
            ALL_STRING_IDS.add(id.toString());
        }
        // Cancel only after the adds. If the original body also ran, each list would get the id a
        // second time.
        ci.cancel();
    }

    /**
     * This is the same locked add as for fruit groups, but for standalone groups. The caller's set
     * is stored as the map value.
     */
    @Inject(method = "addStandaloneGroup", at = @At("HEAD"), cancellable = true)
    private static void akuma$addStandaloneGroupSafely(ResourceLocation id, Set<RegistryObject<? extends AbilityCore<?>>> abilities, CallbackInfo ci) {
        synchronized (AbilityGroups.class) {
            // put replaces the set of an id that is already present, but ALL_IDS and
            // ALL_STRING_IDS still gain a second entry for it.
            STANDLONE_GROUPS.put(id, abilities);
            ALL_IDS.add(id);
            ALL_STRING_IDS.add(id.toString());
        }
        ci.cancel();
    }

}
