/*
 * Registers the mod's six Mythical Zoan fruit items, each through
 * AkumaModRegistry.registerFruitItem with a display name and a lambda that builds an AkumaNoMiItem
 * from a fixed list of ability instances. Because each item is given as a supplier, building the
 * item waits until the registry calls that supplier. The registration calls themselves run when
 * this class is initialized, field by field in declaration order, from Akuma no Mi down to
 * Itsumade.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.abilities.akuma.AKuwaruAbility;
import net.lanbetec.akuma.abilities.akuma.AkumaDemonPointAbility;
import net.lanbetec.akuma.abilities.akuma.AkumaDevilPointAbility;
import net.lanbetec.akuma.abilities.akuma.AkumaFlightAbility;
import net.lanbetec.akuma.abilities.akuma.AkumaImpPointAbility;
import net.lanbetec.akuma.abilities.akuma.AkumaTailJabAbility;
import net.lanbetec.akuma.abilities.akuma.DomiReversiAbility;
import net.lanbetec.akuma.abilities.akuma.GlaiveOfGodAbility;
import net.lanbetec.akuma.abilities.akuma.OmenApplicationAbility;
import net.lanbetec.akuma.abilities.akuma.OmenAugmentationAbility;
import net.lanbetec.akuma.abilities.akuma.OmenStorageAbility;
import net.lanbetec.akuma.abilities.akuma.StigmaAbility;
import net.lanbetec.akuma.abilities.akuma.TzitzimitlAbility;
import net.lanbetec.akuma.abilities.akuma.TzitzimitlSlashAbility;
import net.lanbetec.akuma.abilities.akuma.abyss.AbyssalGateAbility;
import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.AbyssalCovenantAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.DepthsCovenantAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.PossessionAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.RevocationProtocolAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.ShallowsCovenantAbility;
import net.lanbetec.akuma.abilities.bakotsu.BakotsuHeavyPointAbility;
import net.lanbetec.akuma.abilities.bakotsu.BakotsuImmunityAbility;
import net.lanbetec.akuma.abilities.bakotsu.BakotsuNightVisionAbility;
import net.lanbetec.akuma.abilities.bakotsu.BakotsuTrampleAbility;
import net.lanbetec.akuma.abilities.bakotsu.BakotsuWalkPointAbility;
import net.lanbetec.akuma.abilities.bakotsu.ChillingChompAbility;
import net.lanbetec.akuma.abilities.bakotsu.ChillingPresenceAbility;
import net.lanbetec.akuma.abilities.bakotsu.FrostImbuementAbility;
import net.lanbetec.akuma.abilities.bakotsu.SpectralSpeedAbility;
import net.lanbetec.akuma.abilities.fengxi.FengXiHeavyPointAbility;
import net.lanbetec.akuma.abilities.fengxi.FengXiImmunityAbility;
import net.lanbetec.akuma.abilities.fengxi.HardHeadAbility;
import net.lanbetec.akuma.abilities.fengxi.TuskBladesAbility;
import net.lanbetec.akuma.abilities.fengxi.TuskRaidAbility;
import net.lanbetec.akuma.abilities.fengxi.WildRoarAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiGatlingAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiGlareAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiImmunityAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiLegPointAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiNightVisionAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiUfoAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiWalkPointAbility;
import net.lanbetec.akuma.abilities.gyuki.GyukiWallClimbAbility;
import net.lanbetec.akuma.abilities.gyuki.PoisonPelletsAbility;
import net.lanbetec.akuma.abilities.gyuki.SuppressionAbility;
import net.lanbetec.akuma.abilities.gyuki.VenomCoatingAbility;
import net.lanbetec.akuma.abilities.itsumade.HurricaneAbility;
import net.lanbetec.akuma.abilities.itsumade.InfernoDiveAbility;
import net.lanbetec.akuma.abilities.itsumade.ItsumadeFlightAbility;
import net.lanbetec.akuma.abilities.itsumade.ItsumadeFlyPointAbility;
import net.lanbetec.akuma.abilities.itsumade.ItsumadeNightVisionAbility;
import net.lanbetec.akuma.abilities.itsumade.RageBeamAbility;
import net.lanbetec.akuma.abilities.itsumade.TalonGrabAbility;
import net.lanbetec.akuma.abilities.sandwyrm.ConsumeAbility;
import net.lanbetec.akuma.abilities.sandwyrm.GreatDrillAbility;
import net.lanbetec.akuma.abilities.sandwyrm.InhaleAbility;
import net.lanbetec.akuma.abilities.sandwyrm.SandWyrmHeavyPointAbility;
import net.lanbetec.akuma.abilities.sandwyrm.SandWyrmNightVisionAbility;
import net.lanbetec.akuma.abilities.sandwyrm.TunnelingAbility;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.hie.FrostWalkerAbility;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * Each public static field is the registry handle for one fruit, and other code reaches the
 * finished item by calling get() on that handle.
 */
public class AkumaFruits
{
    /**
     * The 21 abilities listed here are the longest list in this class. Every fruit passes the same
     * leading 4 and FruitType.MYTHICAL_ZOAN before its abilities, so only the ability list differs
     * from fruit to fruit. Adding or removing an ability for a fruit means editing its argument
     * list and its import.
     */
    public static final RegistryObject<AkumaNoMiItem> AKUMA_NO_MI = AkumaModRegistry.registerFruitItem("Akuma no Mi", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, AkumaImpPointAbility.INSTANCE, AkumaDemonPointAbility.INSTANCE, AkumaDevilPointAbility.INSTANCE, AkumaTailJabAbility.INSTANCE, StigmaAbility.INSTANCE, AkumaFlightAbility.INSTANCE, TzitzimitlAbility.INSTANCE, OmenApplicationAbility.INSTANCE, OmenAugmentationAbility.INSTANCE, OmenStorageAbility.INSTANCE, GlaiveOfGodAbility.INSTANCE, TzitzimitlSlashAbility.INSTANCE, AKuwaruAbility.INSTANCE, DomiReversiAbility.INSTANCE, ImmortalityAbility.INSTANCE, ShallowsCovenantAbility.INSTANCE, DepthsCovenantAbility.INSTANCE, AbyssalCovenantAbility.INSTANCE, RevocationProtocolAbility.INSTANCE, AbyssalGateAbility.INSTANCE, PossessionAbility.INSTANCE));
    
    /**
     * Besides its own abilities, Bakotsu lists FrostWalkerAbility from the base mod's hie package,
     * so changes to that ability come from the base mod rather than from this project.
     */
    public static final RegistryObject<AkumaNoMiItem> UMA_UMA_NO_MI_MODEL_BAKOTSU = AkumaModRegistry.registerFruitItem("Uma Uma no Mi, Model: Bakotsu", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, BakotsuWalkPointAbility.INSTANCE, BakotsuHeavyPointAbility.INSTANCE, ChillingChompAbility.INSTANCE, FrostImbuementAbility.INSTANCE, SpectralSpeedAbility.INSTANCE, ChillingPresenceAbility.INSTANCE, BakotsuTrampleAbility.INSTANCE, FrostWalkerAbility.INSTANCE, BakotsuNightVisionAbility.INSTANCE, BakotsuImmunityAbility.INSTANCE));
    
    /**
     * Gyuki's eleven entries start with two point abilities, leg and walk, then its attacks, and
     * end with immunity, night vision and wall climbing.
     */
    public static final RegistryObject<AkumaNoMiItem> KUMO_KUMO_NO_MI_MODEL_GYUKI = AkumaModRegistry.registerFruitItem("Kumo Kumo no Mi, Model: Gyuki", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, GyukiLegPointAbility.INSTANCE, GyukiWalkPointAbility.INSTANCE, GyukiGlareAbility.INSTANCE, GyukiUfoAbility.INSTANCE, SuppressionAbility.INSTANCE, GyukiGatlingAbility.INSTANCE, PoisonPelletsAbility.INSTANCE, VenomCoatingAbility.INSTANCE, GyukiImmunityAbility.INSTANCE, GyukiNightVisionAbility.INSTANCE, GyukiWallClimbAbility.INSTANCE));
    
    /**
     * Feng Xi has six abilities, the same count as Sand Wyrm below and the fewest in this class,
     * and it has a single point ability.
     */
    public static final RegistryObject<AkumaNoMiItem> BUTA_BUTA_NO_MI_MODEL_FENG_XI = AkumaModRegistry.registerFruitItem("Buta Buta no Mi, Model: Feng Xi", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, FengXiHeavyPointAbility.INSTANCE, WildRoarAbility.INSTANCE, HardHeadAbility.INSTANCE, TuskRaidAbility.INSTANCE, TuskBladesAbility.INSTANCE, FengXiImmunityAbility.INSTANCE));
    
    public static final RegistryObject<AkumaNoMiItem> MUSHI_MUSHI_NO_MI_MODEL_SAND_WYRM = AkumaModRegistry.registerFruitItem("Mushi Mushi no Mi, Model: Sand Wyrm", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, SandWyrmHeavyPointAbility.INSTANCE, TunnelingAbility.INSTANCE, GreatDrillAbility.INSTANCE, InhaleAbility.INSTANCE, ConsumeAbility.INSTANCE, SandWyrmNightVisionAbility.INSTANCE));
    
    /**
     * Itsumade lists a fly point ability and a separate flight ability side by side, as the Akuma
     * no Mi list above does with AkumaFlightAbility.
     */
    public static final RegistryObject<AkumaNoMiItem> TORI_TORI_NO_MI_MODEL_ITSUMADE = AkumaModRegistry.registerFruitItem("Tori Tori no Mi, Model: Itsumade", () -> new AkumaNoMiItem(4, FruitType.MYTHICAL_ZOAN, ItsumadeFlyPointAbility.INSTANCE, ItsumadeFlightAbility.INSTANCE, RageBeamAbility.INSTANCE, TalonGrabAbility.INSTANCE, HurricaneAbility.INSTANCE, InfernoDiveAbility.INSTANCE, ItsumadeNightVisionAbility.INSTANCE));
    
    /**
     * The method has no body, but calling it still loads and initializes the class, which runs
     * every registerFruitItem call above at that moment instead of on first access to a field.
     */
    public static void init()
    {
    }
}
