/*
 * Gives a devil fruit ability two modes that share one use action: STORE opens a container screen
 * over the user's omen storage, and DRAW takes one random stored stack out and gives it to the
 * user. The mode component starts in STORE, and each switch renames the ability after the new
 * mode. On use the current mode is read, its action runs for a ServerPlayer only, and then that
 * mode's cooldown starts. The ability holds no contents itself; each action builds a fresh
 * OmenStorageInventory from the player.
 */
package net.lanbetec.akuma.abilities.akuma;

import java.util.List;

import net.lanbetec.akuma.abilities.akuma.storage.OmenStorageInventory;
import net.lanbetec.akuma.abilities.akuma.storage.OmenStorageMenu;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class OmenStorageAbility extends Ability {

    private static final Component STORE_NAME = Component.m_237115_(AkumaModRegistry.registerName(
            AkumaModRegistry.I18nCategory.ABILITY, "omen_storage_store", "Omen Storage: Store"));
    private static final Component DRAW_NAME = Component.m_237115_(AkumaModRegistry.registerName(
            AkumaModRegistry.I18nCategory.ABILITY, "omen_storage_draw", "Omen Storage: Random Draw"));

    private static final Component CONTAINER_NAME = Component.m_237115_(
            AkumaModRegistry.registerName("container.akuma.omen_storage", "Omen Storage"));

    /**
     * The advanced tooltip gets one block per mode from modeTooltip, so both modes' names and
     * cooldowns are listed whichever mode is active.
     */
    public static final RegistryObject<AbilityCore<OmenStorageAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "omen_storage", "Omen Storage", (id, name) -> {
        var desc = AbilityHelper.registerDescriptionText("akuma", id, Pair.of(
                "The user hides items inside a pocket of omens. Its contents spill out"
                        + " if the user dies or loses the fruit.", null));
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, OmenStorageAbility::new)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(modeTooltip(Mode.STORE))
                .addAdvancedDescriptionLine(modeTooltip(Mode.DRAW))
                .build("akuma");
    });

    /**
     * Every mode switch goes through onModeChange, whose result is true whatever the mode.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.STORE)
            .addChangeModeEvent((entity, ability, mode) -> onModeChange(entity, ability, mode));

    public OmenStorageAbility(AbilityCore<OmenStorageAbility> core) {
        super(core);
        this.addComponents(this.altModeComponent);
        this.addUseEvent(this::onUse);
    }

    /**
     * Each block is a blank line, then the mode's name copied and styled green, then the cooldown
     * line for that mode's own value, e.g. 10 for STORE and 40 for DRAW.
     */
    private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Mode mode) {
        return new AbilityDescriptionLine.IDescriptionLine[] {
                AbilityDescriptionLine.NEW_LINE,
                (entity, ability) -> mode.getDisplayName().m_6881_()
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                (entity, ability) -> CooldownComponent.getTooltip(mode.getCooldown()).expand(entity, ability)
        };
    }

    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        this.setDisplayName(mode.getDisplayName());
        return true;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Both conditions return before the cooldown line, so an entity that is not a ServerPlayer
        // runs no action and starts no cooldown.
        if (entity.m_9236_().m_5776_() || !(entity instanceof ServerPlayer player)) return;

        Mode mode = this.altModeComponent.getCurrentMode();
        switch (mode) {
            case STORE -> this.open(player);
            case DRAW -> this.draw(player);
        }

        // Runs after either branch, including a draw that returned early on an empty storage, so
        // an empty draw still costs the full 40.
        this.cooldownComponent.startCooldown(entity, mode.getCooldown());
    }

    private void open(ServerPlayer player) {
        OmenStorageInventory storage = new OmenStorageInventory(player);

        // The menu wraps the storage instance built just above, and the screen is titled
        // CONTAINER_NAME.
        NetworkHooks.openScreen(player, new SimpleMenuProvider(
                (windowId, playerInv, p) -> new OmenStorageMenu(windowId, playerInv, storage), CONTAINER_NAME));
    }

    // Takes one random stored stack out of the storage and hands it to the player
    private void draw(ServerPlayer player) {
        OmenStorageInventory storage = new OmenStorageInventory(player);

        List<Integer> filled = storage.getFilledSlots();
        if (filled.isEmpty()) return;

        // The random index picks among filled slots only, so empty slots are never chosen; with
        // filled slots [2, 5, 9] an index of 1 draws slot 5.
        int slot = filled.get(player.m_217043_().m_188503_(filled.size()));
        ItemStack stack = storage.m_8016_(slot);

        // Saving comes after the removal and before the give, so the stack has left the stored
        // contents before it reaches the player.
        storage.save(player);
        ItemHandlerHelper.giveItemToPlayer(player, stack);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11897_, SoundSource.PLAYERS, 0.8f, 1.4f);
    }

    /**
     * Each constant pairs the name shown after a switch to that mode with the cooldown onUse
     * starts once that mode has run.
     */
    public enum Mode {
        STORE(OmenStorageAbility.STORE_NAME, 10),
        DRAW(OmenStorageAbility.DRAW_NAME, 40);

        private final Component displayName;
        private final float cooldown;

        Mode(Component displayName, float cooldown) {
            this.displayName = displayName;
            this.cooldown = cooldown;
        }

        public Component getDisplayName() { return this.displayName; }
        public float getCooldown() { return this.cooldown; }
    }
}
