/*
 * Summons a weapon that is either the Glaive of God or, in Devil Point, the Sword of God. An
 * alternate-mode component holds the current mode. Switching mode updates the display name and
 * icon, and if the weapon is already out on the server it swaps the held item. Sword mode is gated
 * twice: the switch needs the Devil morph active, and use and continued use need the Devil point
 * check while in that mode.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.ItemAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class GlaiveOfGodAbility extends ItemAbility {

    /**
     * Display names swapped on each mode change, each registered as a translatable key in the
     * ability category.
     */
    private static final Component GLAIVE_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "glaive_of_god_glaive", "Glaive of God"));
    private static final Component SWORD_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "glaive_of_god_sword", "Sword of God"));

    private static final ResourceLocation GLAIVE_ICON = ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/glaive_of_god.png");
    private static final ResourceLocation SWORD_ICON = ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/blade_of_god.png");

    public static final RegistryObject<AbilityCore<GlaiveOfGodAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "glaive_of_god", "Glaive of God", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        Pair.of("Summons the Glaive of God, withering anything it cuts. "
                                + "In Devil Point the user can instead draw the Sword of God.", null));
                // The advanced tooltip shows the sword's name in green next to the Devil morph
                // requirement. Hits count as slash damage with imbuing haki nature.
                return (new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, GlaiveOfGodAbility::new))
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                (entity, ability) -> SWORD_NAME.m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.AKUMA_DEVIL))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .build("akuma");
            });

    /**
     * GLAIVE is the default mode given to the component.
     */
    public enum Mode {
        GLAIVE, SWORD
    }

    /**
     * The generic mode is cast to Mode and passed to onModeChange, whose boolean result goes back
     * to the component; false means the switch was refused.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.GLAIVE)
            .addChangeModeEvent((e, a, m) -> this.onModeChange(e, a, (Mode) m));

    public GlaiveOfGodAbility(AbilityCore<GlaiveOfGodAbility> core) {
        super(core);

        this.addComponents(this.altModeComponent);

        this.addCanUseCheck(GlaiveOfGodAbility::requiresDevilForSword);
        this.addContinueUseCheck(GlaiveOfGodAbility::requiresDevilForSword);
    }

    /**
     * Only sword mode needs the Devil point; in glaive mode, or for any other ability instance,
     * the check passes. Because it also runs as a continue check, failing the Devil point check
     * with the sword drawn fails continued use.
     */
    private static Result requiresDevilForSword(LivingEntity entity, IAbility ability) {
        if (ability instanceof GlaiveOfGodAbility goa && goa.isSwordMode()) {
            return AkumaHelper.requiresDevilPoint(entity, ability);
        }

        return Result.success();
    }

    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        // Refused without the Devil morph, leaving name, icon and item unchanged.
        if (mode == Mode.SWORD && !AkumaMorphs.AKUMA_DEVIL.get().isActive(entity))
            return false;

        this.setDisplayName(mode == Mode.SWORD ? SWORD_NAME : GLAIVE_NAME);
        this.setDisplayIcon(mode == Mode.SWORD ? SWORD_ICON : GLAIVE_ICON);

        // Only on the server and only while the weapon is out. For example, switching to SWORD
        // mid-use removes the glaive and spawns the Blade of God item.
        if (!entity.m_9236_().m_5776_() && this.continuousComponent.isContinuous()) {
            this.itemSpawnComponent.despawnItems(entity);
            this.itemSpawnComponent.spawnItem(entity, createItemStack(entity, mode));
        }

        return true;
    }

    public boolean isSwordMode() {
        return this.altModeComponent.isMode(Mode.SWORD);
    }

    @Override
    public ItemStack createItemStack(LivingEntity entity) {
        // Uses the current mode, so a weapon summoned after a switch already matches it.
        return createItemStack(entity, this.altModeComponent.getCurrentMode());
    }

    private ItemStack createItemStack(LivingEntity entity, Mode mode) {
        // SWORD maps to the Blade of God item; every other mode maps to the Glaive of God item.
        return new ItemStack(mode == Mode.SWORD ? AkumaWeapons.BLADE_OF_GOD.get() : AkumaWeapons.GLAIVE_OF_GOD.get());
    }

}
