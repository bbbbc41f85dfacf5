/*
 * Registers the mod's melee weapons as static items: most are ModSwordItem built from a tier, an
 * int and a float, two are ModSpearItem built through ModSwordItem.ModsBuilder, and two are
 * GlaiveOfGodItem. FLAME_HAKI_WEAPONS collects ten of these registry entries, and
 * isFlameHakiWeapon tests a stack against that list, resolving each entry with get() at call time.
 * Calling init initialises the class, which runs every registerItem call and builds the list.
 */
package net.lanbetec.akuma.init;

import java.util.List;

import net.lanbetec.akuma.items.GlaiveOfGodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.init.ModTiers;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSpearItem;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class AkumaWeapons {
    /**
     * Yakuza kasen and shodai kitetsu are built with identical arguments (ACE, 11, -1.7), so they
     * differ only by their registered entry.
     */
    public static final RegistryObject<ModSwordItem> YAKUZA_KASEN = AkumaModRegistry.registerItem(
            "Yakuza Kasen",
            () -> new ModSwordItem(ModTiers.ACE, 11, -1.7f)
    );

    public static final RegistryObject<ModSwordItem> SHODAI_KITETSU = AkumaModRegistry.registerItem(
            "Shodai Kitetsu",
            () -> new ModSwordItem(ModTiers.ACE, 11, -1.7f)
    );

    public static final RegistryObject<ModSwordItem> CERBERUS = AkumaModRegistry.registerItem(
            "Cerberus",
            () -> new ModSwordItem(ModTiers.GRYPHON, 10, -2.0f)
    );

    /**
     * The spear builder takes the tier and int in its constructor, then speed and reach through
     * chained calls; Holy Spear and Spear of Longinus use the same chain except for 11 versus 12.
     */
    public static final RegistryObject<ModSpearItem> HOLY_SPEAR = AkumaModRegistry.registerItem(
            "Holy Spear",
            () -> new ModSpearItem(new ModSwordItem.ModsBuilder(ModTiers.YORU, 11).speed(-1.8f).reach(1.0f))
    );

    public static final RegistryObject<GlaiveOfGodItem> GLAIVE_OF_GOD = AkumaModRegistry.registerItem(
            "Glaive of God",
            () -> new GlaiveOfGodItem(ModTiers.YORU, 14, -1.6f)
    );

    /**
     * The sword form of the Glaive of God, handed out by GlaiveOfGodAbility in sword mode. Same
     * damage, swung a little slower.
     */
    public static final RegistryObject<GlaiveOfGodItem> BLADE_OF_GOD = AkumaModRegistry.registerItem(
            "Blade of God",
            () -> new GlaiveOfGodItem(ModTiers.YORU, 14, -1.8f)
    );

    public static final RegistryObject<ModSwordItem> BOHU = AkumaModRegistry.registerItem(
            "Bohu",
            () -> new ModSwordItem(ModTiers.YORU, 11, -1.8f)
    );

    public static final RegistryObject<ModSwordItem> TOHU = AkumaModRegistry.registerItem(
            "Tohu",
            () -> new ModSwordItem(ModTiers.YORU, 11, -1.8f)
    );

    public static final RegistryObject<ModSwordItem> FRAGARACH = AkumaModRegistry.registerItem(
            "Fragarach",
            () -> new ModSwordItem(ModTiers.YORU, 12, -2.0f)
    );

    public static final RegistryObject<ModSwordItem> GRAM = AkumaModRegistry.registerItem(
            "Gram",
            () -> new ModSwordItem(ModTiers.YORU, 11, -1.6f)
    );

    public static final RegistryObject<ModSwordItem> HONEBAMI_TOSHIRO = AkumaModRegistry.registerItem(
            "Honebami Toshiro",
            () -> new ModSwordItem(ModTiers.YORU, 12, -1.8f)
    );

    public static final RegistryObject<ModSwordItem> NEMESIS = AkumaModRegistry.registerItem(
            "Nemesis",
            () -> new ModSwordItem(ModTiers.YORU, 13, -2.1f)
    );

    /**
     * Unlike the other entries, this call passes a separate lowercase string ahead of the display
     * name, through a three-argument registerItem.
     */
    public static final RegistryObject<ModSwordItem> XINGTAIN = AkumaModRegistry.registerItem(
            "xingtain",
            "Xingtain",
            () -> new ModSwordItem(ModTiers.YORU, 14, -2.6f)
    );

    public static final RegistryObject<ModSpearItem> SPEAR_OF_LONGINUS = AkumaModRegistry.registerItem(
            "Spear of Longinus",
            () -> new ModSpearItem(new ModSwordItem.ModsBuilder(ModTiers.YORU, 12).speed(-1.8f).reach(1.0f))
    );

    /**
     * Holds RegistryObject handles rather than items, so building the list resolves nothing.
     * List.of rejects nulls and is unmodifiable, and it works here because every field it names is
     * initialised earlier in the class. Yakuza kasen, shodai kitetsu, cerberus and holy spear are
     * left out.
     */
    public static final List<RegistryObject<? extends Item>> FLAME_HAKI_WEAPONS = List.of(
            GLAIVE_OF_GOD,
            BLADE_OF_GOD,
            BOHU,
            TOHU,
            FRAGARACH,
            GRAM,
            HONEBAMI_TOSHIRO,
            NEMESIS,
            XINGTAIN,
            SPEAR_OF_LONGINUS
    );

    /**
     * Returns false at once when m_41619_ is true, skipping the stream; otherwise it tests the
     * stack with m_150930_ against each listed item in turn and stops at the first match. For
     * example, a Bohu stack gives true and a Cerberus stack gives false.
     */
    public static boolean isFlameHakiWeapon(ItemStack stack) {
        return !stack.m_41619_() && FLAME_HAKI_WEAPONS.stream()
                .anyMatch(weapon -> stack.m_150930_(weapon.get()));
    }

    /**
     * Has no body; calling it makes this class initialise, running the registerItem calls and
     * building FLAME_HAKI_WEAPONS.
     */
    public static void init() {
    }
}
