// Stand-in for the host mod's ModSounds: the host's sound events (the stand-in plays nothing).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
	public static final RegistryObject<SoundEvent> BOUNCE_1 = register("bounce_1");
	public static final RegistryObject<SoundEvent> BOUNCE_2 = register("bounce_2");
	public static final RegistryObject<SoundEvent> DASH_ABILITY_SWOOSH_SFX = register("dash_ability_swoosh_sfx");
	public static final RegistryObject<SoundEvent> DRUMS_OF_LIBERATION_1 = register("drums_of_liberation_1");
	public static final RegistryObject<SoundEvent> DRUMS_OF_LIBERATION_2 = register("drums_of_liberation_2");
	public static final RegistryObject<SoundEvent> GOMU_SFX = register("gomu_sfx");
	public static final RegistryObject<SoundEvent> HAKI_GUARD = register("haki_guard");
	public static final RegistryObject<SoundEvent> PIKA_CHARGE_SFX = register("pika_charge_sfx");
	public static final RegistryObject<SoundEvent> PIKA_SFX = register("pika_sfx");
	public static final RegistryObject<SoundEvent> SPIN = register("spin");

	private static RegistryObject<SoundEvent> register(String id) {
		return ModRegistry.SOUNDS.register(id, () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, id)));
	}

	static void init() {
	}
}
