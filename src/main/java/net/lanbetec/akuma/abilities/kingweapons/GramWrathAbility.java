/*
 * Turns a wrath meter into a timed set of boosts for the wielder. Outside code feeds the meter
 * through addWrath and onHitTaken, usually reaching the instance through get. When the meter
 * reaches MAX_WRATH, active is set and applyBoosts runs. From then on, each duringPassive call on
 * the server reapplies the boosts and drains the meter until deactivate clears both fields and
 * strips the modifiers. The wrath and active fields are the only shared state: they are pushed to
 * the owning player through sync, persisted through NBT, and read back by the client-only gauge.
 */
package net.lanbetec.akuma.abilities.kingweapons;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.jetbrains.annotations.Nullable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GaugeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ability.SUpdateAbilityNBTPacket;

/**
 * Gram's Wrath — equipment passive for Gram.
 *
 * Wrath is added through addWrath. Once the meter reaches max, the wielder gains
 * movement speed, attack speed and jump boost until the meter drains back to zero.
 * Hits taken while the effect is active drain the meter faster.
 *
 * Unlocking only requires Gram in the main hand (see canUnlock).
 */
public class GramWrathAbility extends PassiveAbility {

    /**
     * Serves both as the upper bound in addWrath and as the activation threshold. With no hits
     * taken, a full meter lasts 100 / 0.25 = 400 duringPassive calls.
     */
    public static final float MAX_WRATH = 100F;

    /** Wrath drained every tick while the effect is active. */
    private static final float DRAIN_PER_TICK = 0.25F;
    /** Wrath drained per hit taken while the effect is active. */
    private static final float HIT_DRAIN = 2F;

    public static final float DAMAGE_MULTIPLIER = 2F;

    /**
     * These fixed ids are how removeBoosts finds these exact modifiers and how addModifier spots
     * an existing copy, so they must stay stable and different from each other.
     */
    private static final UUID SPEED_UUID = UUID.fromString("7d3c1f0a-5b2e-4c9a-9f41-6a2b8e0d1c01");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("7d3c1f0a-5b2e-4c9a-9f41-6a2b8e0d1c02");

    /**
     * MULTIPLY_TOTAL multiplies the attribute's final value by (1 + amount), so these give ×1.10
     * and ×1.05.
     */
    private static final AttributeModifier SPEED_MODIFIER = new AttributeModifier(SPEED_UUID, "Gram's Wrath Speed", 0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final AttributeModifier ATTACK_SPEED_MODIFIER = new AttributeModifier(ATTACK_SPEED_UUID, "Gram's Wrath Attack Speed", 0.05D, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * Registered as a passive equipment ability with canUnlock as its unlock check. The
     * description text is display only and is not read by the logic below.
     */
    public static final RegistryObject<AbilityCore<GramWrathAbility>> INSTANCE = AkumaModRegistry.registerAbility("gram_wrath", "Gram's Wrath", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of("Damage dealt and received while wielding Gram fills a wrath meter. At 100 the wielder moves faster, jumps higher, swings faster and hits twice as hard until the wrath runs out.", null));
        return new AbilityCore.Builder(id, name, AbilityCategory.EQUIPMENT, AbilityType.PASSIVE, GramWrathAbility::new).addDescriptionLine(desc).setUnlockCheck(GramWrathAbility::canUnlock).build("akuma");
    });

    /** Current wrath level, 0..MAX_WRATH. */
    private float wrath = 0F;
    /** True while the wrath effect is active. */
    private boolean active = false;

    /**
     * The gauge is built only on the client side because renderGauge is marked client-only.
     */
    public GramWrathAbility(AbilityCore<GramWrathAbility> core) {
        super(core);

        this.addDuringPassiveEvent(this::duringPassive);
        this.addRemoveEvent(this::onRemoved);

        if (super.isClientSide()) {
            GaugeComponent gaugeComponent = new GaugeComponent(this, (player, graphics, posX, posY, ability) -> renderGauge(player, graphics, posX, posY, (GramWrathAbility) ability));
            super.addComponents(gaugeComponent);
        }
    }

    /**
     * Looks only at the held item and never at the meter, so unlocking does not depend on wrath
     * state.
     */
    public static boolean canUnlock(LivingEntity entity) {
        return entity.m_21205_().m_150930_(AkumaWeapons.GRAM.get());
    }

    /**
     * Callers must handle a null result, for example for an entity without the ability capability.
     * The cast assumes the passive registered under INSTANCE is this class.
     */
    @Nullable
    public static GramWrathAbility get(LivingEntity entity) {
        return AbilityCapability.get(entity).map(props -> (GramWrathAbility) props.getPassiveAbility(INSTANCE.get())).orElse(null);
    }

    /**
     * Runs only on the side where f_46443_ is false. Boosts are reapplied before draining;
     * addModifier skips modifiers that are already present, so this is cheap. While the meter
     * stays above zero, sync fires only when f_19797_ is a multiple of 5, which limits packets.
     * Reaching zero goes through deactivate, which syncs on its own. For example, a meter at 0.25
     * drops to 0 on the next call and deactivates.
     */
    private void duringPassive(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        // The meter only drains while the effect is active.
        if (!this.active) return;

        this.applyBoosts(entity);

        // Flooring at 0 keeps a fractional remainder from going negative.
        this.wrath = Math.max(0, this.wrath - DRAIN_PER_TICK);

        if (this.wrath <= 0) {
            this.deactivate(entity);
        } else if (entity.f_19797_ % 5 == 0) {
            this.sync(entity);
        }
    }

    /**
     * Removes only the attribute modifiers. The 20-tick effect added in applyBoosts is not cleared
     * here and runs out by itself.
     */
    private void onRemoved(LivingEntity entity, PassiveAbility ability) {
        removeBoosts(entity);
    }

    /**
     * Fills the wrath meter; ignored while the effect is active or for non-positive amounts.
     *
     * @param entity the wielder
     * @param amount wrath to add
     */
    public void addWrath(LivingEntity entity, float amount) {
        // Acts as a latch: once active, new wrath is ignored until deactivate resets the meter.
        if (this.active) return;
        if (amount <= 0) return;

        // The sum is bounded between 0 and MAX_WRATH. For example, 95 + 10 is capped at 100, which
        // then triggers activation on the next line.
        this.wrath = Mth.m_14036_(this.wrath + amount, 0F, MAX_WRATH);
        if (this.wrath >= MAX_WRATH) {
            this.active = true;
            // Boosts go on at once instead of waiting for the next duringPassive call.
            this.applyBoosts(entity);
        }
        // Syncs even when the meter stays below max, so the gauge number updates on every accepted
        // gain.
        this.sync(entity);
    }

    /** Called each time the wielder takes a hit. */
    public void onHitTaken(LivingEntity entity) {
        // Only taking hits during an active wrath burns meter — it can't be charged this way.
        if (!this.active) return;
        // For example, starting from wrath 5, three hits give 3, then 1, then 0. The third hit
        // deactivates.
        this.wrath = Math.max(0, this.wrath - HIT_DRAIN);
        if (this.wrath <= 0) {
            this.deactivate(entity);
        } else {
            this.sync(entity);
        }
    }

    /**
     * Resets the meter to 0 as well as clearing the flag, so the next activation always needs a
     * full MAX_WRATH refill.
     */
    private void deactivate(LivingEntity entity) {
        this.active = false;
        this.wrath = 0F;
        removeBoosts(entity);
        this.sync(entity);
    }

    /**
     * Safe to call every tick. The effect is re-added for 20 ticks whenever it is missing or
     * f_19797_ is a multiple of 10, so the refreshes overlap and the effect does not lapse while
     * active. It is amplifier 0 with the last three flags false, false, true.
     */
    private void applyBoosts(LivingEntity entity) {
        addModifier(entity, Attributes.f_22279_, SPEED_MODIFIER);
        addModifier(entity, Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        if (entity.f_19797_ % 10 == 0 || !entity.m_21023_(MobEffects.f_19603_)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 0, false, false, true));
        }
    }

    /**
     * Null checks cover entities that lack one of the two attributes. Removal is by UUID, so it is
     * harmless when the modifier was never added.
     */
    private static void removeBoosts(LivingEntity entity) {
        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22120_(SPEED_UUID);
        AttributeInstance attackSpeed = entity.m_21051_(Attributes.f_22283_);
        if (attackSpeed != null) attackSpeed.m_22120_(ATTACK_SPEED_UUID);
    }

    private static void addModifier(LivingEntity entity, Attribute attribute, AttributeModifier modifier) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // The m_22109_ check keeps this idempotent, so repeated applyBoosts calls do not try to
        // add the same modifier twice.
        if (instance == null || instance.m_22109_(modifier)) return;
        instance.m_22118_(modifier);
    }

    /**
     * Only player entities receive packets, and only from the side where f_46443_ is false.
     */
    private void sync(LivingEntity entity) {
        if (entity instanceof Player player && !entity.m_9236_().f_46443_) {
            ModNetwork.sendTo(new SUpdateAbilityNBTPacket(entity, this), player);
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public float getWrath() {
        return this.wrath;
    }

    @Override
    public void saveAdditional(CompoundTag nbt) {
        // These two keys must match the ones read in loadAdditional. If a key is missing,
        // CompoundTag getters return 0 and false, which is the idle state.
        nbt.m_128350_("wrath", this.wrath);
        nbt.m_128379_("wrathActive", this.active);
    }

    @Override
    public void loadAdditional(CompoundTag nbt) {
        this.wrath = nbt.m_128457_("wrath");
        this.active = nbt.m_128471_("wrathActive");
    }

    /**
     * The icon is 32×32, drawn 38 pixels above posY. The number is centred on the icon by
     * offsetting posX + 16 by half the text width. Ceiling rounding makes a meter of 0.25 show 1
     * rather than 0. The text turns red while active.
     */
    @OnlyIn(Dist.CLIENT)
    public void renderGauge(Player player, GuiGraphics graphics, int posX, int posY, GramWrathAbility ability) {
        RenderSystem.enableBlend();

        Minecraft mc = Minecraft.m_91087_();

        RendererHelper.drawIcon(INSTANCE.get().getIcon(), graphics.m_280168_(), posX, posY - 38, 0, 32, 32);

        String text = String.valueOf((int) Math.ceil(ability.getWrath()));
        int color = ability.isActive() ? new Color(255, 60, 40).getRGB() : Color.WHITE.getRGB();

        RendererHelper.drawStringWithBorder(mc.f_91062_, graphics, text, posX + 16 - mc.f_91062_.m_92895_(text) / 2, posY - 25, color);

        RenderSystem.disableBlend();
    }
}
