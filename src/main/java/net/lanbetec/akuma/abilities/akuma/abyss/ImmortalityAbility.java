package net.lanbetec.akuma.abilities.akuma.abyss;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.init.AkumaEffects;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ConsumptionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GaugeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.util.Interval;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModResources;
import xyz.pixelatedw.mineminenomi.packets.server.ability.SUpdateAbilityNBTPacket;

/** A passive ability that makes the user nearly immortal. Can be wounded only by attackers using
 *  Busoshoku Internal Destruction or Haoshoku Infusion, and heals over time consuming a reserve
 *  of Energy. Energy recovers over time while out of combat, and more rapidly while sleeping,
 *  and can be restored by consuming food. */
public class ImmortalityAbility extends PassiveAbility {
    /** Maximum amount of Energy the ability is able to use to heal as one resource. */
    private static final double MAX_ENERGY = 100.0d;
    /** Amount of ticks the user must wait before passive recovery of energy begins, after taking a
     *  hit from a haki stance. */
    private static final int RECOVERY_DELAY = 100;
    /** Amount of health healed each activation of the regeneration. */
    private static final float HEAL_AMOUNT = 4.0f;
    /** Amount of energy consumed per heal. */
    private static final double HEAL_COST = 5.0d;
    /** Ticks between healing passes outside a Haoshoku Infusion penalty. */
    private static final int REGEN_INTERVAL = 40;
    /** Slowed healing interval during a Haoshoku Infusion penalty. */
    private static final int HAOSHOKU_REGEN_INTERVAL = 80;
    /** Multiplier on the energy drained by a Haoshoku Infusion hit. */
    private static final double HAOSHOKU_DRAIN_MULTIPLIER = 2.0d;
    /** Ticks the slowed healing lasts after a Haoshoku hit. */
    private static final int HAOSHOKU_PENALTY_DURATION = 200;
    /** Energy recovered per tick while out of combat. */
    private static final double PASSIVE_RECOVERY = 0.05d;
    /** Additional energy recovered each sleep interval while sleeping (on top of passive). */
    private static final double SLEEP_RECOVERY = 10.0d;
    /**
     * Icon drawn above the energy value in the gauge.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/immortality.png");
    public static final RegistryObject<AbilityCore<ImmortalityAbility>> INSTANCE = AkumaModRegistry.registerAbility("immortality", "Immortality", (id, name) -> {
        // The 100 shown here is a literal, so it has to be changed by hand whenever MAX_ENERGY
        // changes.
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[] { ImmutablePair.of("The user's body cannot be harmed. Only Busoshoku Internal Destruction and Haoshoku Infusion can wound them, and their wounds close using a reserve of §a%s Energy§r that recovers over time. While blessed by a Friendly Omen, only Haoshoku Infusion can wound them.", new Object[] { 100 }) });
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, (core) -> new ImmortalityAbility(core))
                .addDescriptionLine(desc)
                .build("akuma");
    });

    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnAttackEvent(this::onDamageTaken);
    private final ConsumptionComponent consumptionComponent = new ConsumptionComponent(this).addConsumptionEvent(this::onConsumption);

    /**
     * Paces sleep recovery; SLEEP_RECOVERY is added each time this interval ticks, on top of the
     * passive rate.
     */
    private final Interval sleepInterval = new Interval(10);
    private final Interval regenInterval = new Interval(REGEN_INTERVAL);
    private final Interval haoshokuRegenInterval = new Interval(HAOSHOKU_REGEN_INTERVAL);

    /**
     * Starts full; loadAdditional also falls back to full when no energy is stored.
     */
    private double energy = MAX_ENERGY;
    /**
     * Counts down only on ticks out of combat, so fighting keeps passive recovery on hold. Never
     * saved, so it is zero after a reload.
     */
    private int recoveryDelay;
    /** Ticks of slowed healing left after a Haoshoku Infusion hit. Zero when not under the penalty. */
    private int haoshokuPenalty;

    public ImmortalityAbility(AbilityCore<ImmortalityAbility> core) {
        super(core);

        // The gauge is only added on the client because renderGauge is client-only.
        if (this.isClientSide())
            this.addComponents(new AbilityComponent[] { new GaugeComponent(this, this::renderGauge) });
        this.addComponents(this.damageTakenComponent, this.consumptionComponent);

        this.addDuringPassiveEvent(this::duringPassive);
    }

    /** Applies energy-fuelled regeneration, out of combat energy recovery, and sleep energy
     *  recovery. Regeneration runs at a slower interval while the Haoshoku penalty lasts. */
    private void duringPassive(LivingEntity entity) {
        // Energy, healing and penalty countdown are handled on the server only; the client learns
        // the values from the NBT syncs in alterEnergy and when the penalty ends.
        if (entity.m_9236_().m_5776_())
            return;

        // Decremented before the interval is chosen, so the normal interval returns on the tick
        // the count reaches zero.
        if (this.haoshokuPenalty > 0) {
            this.haoshokuPenalty--;
            if (this.haoshokuPenalty == 0 && entity instanceof Player player)
                ModNetwork.sendTo(new SUpdateAbilityNBTPacket(player, this), player);
        }

        Interval regen = this.haoshokuPenalty > 0 ? this.haoshokuRegenInterval : this.regenInterval;
        // A heal needs at least HEAL_COST energy, so there is no partial heal, and nothing is
        // spent at full health. A full 100 reserve pays for 20 heals of 4, or 80 health.
        if (regen.canTick() && this.energy >= HEAL_COST && entity.m_21223_() < entity.m_21233_()) {
            WyHelper.spawnParticleEffect(AkumaParticleTypes.IMMORTALITY_EFFECT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            entity.m_5634_(HEAL_AMOUNT);
            this.alterEnergy(entity, -HEAL_COST);
        }

        // Healing above still runs in combat, but sleep recovery, passive recovery and the
        // recoveryDelay countdown all stop.
        if (WyHelper.isInCombat(entity))
            return;

        // Sleep recovery ignores recoveryDelay, so it resumes right after a haki hit.
        if (entity.m_5803_() && this.sleepInterval.canTick())
            this.alterEnergy(entity, SLEEP_RECOVERY);

        // At 0.05 per tick an empty reserve refills in 2000 ticks of uninterrupted passive
        // recovery.
        if (this.recoveryDelay > 0)
            this.recoveryDelay--;
        else if (this.energy < MAX_ENERGY)
            this.alterEnergy(entity, PASSIVE_RECOVERY);
    }

    /** Cancels damage unless the ability is paused, the source has the excluded damage type tag,
     *  the user has Yami power or the user is under Rubber Tangibility. Busoshoku Internal
     *  Destruction passes through unless a Friendly Omen blesses the user, consuming energy equal
     *  to the damage. Haoshoku Infusion always passes through, drains energy at a multiplied rate
     *  and slows healing for a while after each hit. */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        // The exemptions are checked first so that damage passing through them drains no energy
        // and sets no delay.
        if (this.isPaused())
            return damage;
        if (source.m_269533_(DamageTypeTags.f_268738_))
            return damage;
        if (hasYamiPower(entity))
            return damage;
        if (entity.m_21023_(AkumaEffects.RUBBER_TANGIBILITY.get()))
            return damage;

        // A source with no living attacker never matches a stance, so its damage is always
        // cancelled.
        LivingEntity attacker = source.m_7639_() instanceof LivingEntity att ? att : null;

        // Friendly Omen only blocks this branch; Haoshoku Infusion is still checked below. With
        // both stances active and no omen, this branch wins and no penalty is applied.
        if (!AkumaVisuals.has(entity, AkumaVisual.FRIENDLY_OMEN) && isStanceActive(attacker, BusoshokuHakiInternalDestructionAbility.INSTANCE.get())) {
            this.recoveryDelay = RECOVERY_DELAY;
            // Drains the full damage even if less energy is left; alterEnergy clamps at zero and
            // the damage still goes through in full.
            this.alterEnergy(entity, -damage);
            return damage;
        }

        if (isStanceActive(attacker, HaoshokuHakiInfusionAbility.INSTANCE.get())) {
            this.recoveryDelay = RECOVERY_DELAY;
            this.haoshokuPenalty = HAOSHOKU_PENALTY_DURATION;
            // For example, a 6 damage hit drains 12 energy and restarts the 200 tick slowdown.
            this.alterEnergy(entity, -damage * HAOSHOKU_DRAIN_MULTIPLIER);
            return damage;
        }

        // Particles show on at most one tick in five and never for zero damage; the hit is
        // cancelled either way.
        if (damage > 0.0f && entity.f_19797_ % 5 == 0)
            WyHelper.spawnParticleEffect(AkumaParticleTypes.IMMORTALITY_EFFECT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        return 0.0f;
    }
    /** Restores energy based on the food item's nutrition and saturation. */
    private boolean onConsumption(LivingEntity entity, IAbility ability, int nutrition, float saturation) {
        // For example, nutrition 6 and saturation 0.6 restore 6 * 0.6 * 2 = 7.2 energy, before
        // clamping at MAX_ENERGY.
        this.alterEnergy(entity, nutrition * saturation * 2.0d);
        return true;
    }

    /** Returns true if the given entity's devil fruit data reports Yami power. */
    private static boolean hasYamiPower(LivingEntity entity) {
        return DevilFruitCapability.get(entity).map(IDevilFruit::hasYamiPower).orElse(false);
    }

    /** Returns true if the given entity has the given ability equipped and currently active in its
     *  continuous state. */
    public static boolean isStanceActive(@Nullable LivingEntity attacker, AbilityCore<?> core) {
        if (attacker == null)
            return false;
        // Only an equipped copy of the ability counts; a missing capability or a missing
        // continuous component reads as not active.
        IAbility stance = AbilityCapability.get(attacker).map(props -> props.getEquippedAbility(core)).orElse(null);
        return stance != null && stance.getComponent(ModAbilityComponents.CONTINUOUS.get())
                .map(comp -> comp.isContinuous()).orElse(false);
    }

    /** Adds or removes energy, clamped between 0 and 100, and syncs the player from the server
     *  when the amount changes in its tenths. */
    public void alterEnergy(LivingEntity entity, double amount) {
        double previous = this.energy;
        this.energy = Mth.m_14008_(this.energy + amount, 0.0d, MAX_ENERGY);
        // Packets go out only when the value changes in its tenths digit: 50.00 to 50.05 sends
        // nothing, and 50.05 to 50.10 sends one. A clamped no-op never sends.
        if (entity instanceof Player player && !player.m_9236_().m_5776_() && (int) (previous * 10.0d) != (int) (this.energy * 10.0d))
            ModNetwork.sendTo(new SUpdateAbilityNBTPacket(player, this), player);
    }
    /** Returns the current energy reserve of the ability. */
    public double getEnergy() {
        return this.energy;
    }

    @OnlyIn(Dist.CLIENT)
    private void renderGauge(Player player, GuiGraphics graphics, int posX, int posY, IAbility ability) {
        Minecraft mc = Minecraft.m_91087_();
        RenderSystem.setShaderTexture(0, ModResources.WIDGETS);
        RendererHelper.drawIcon(ICON, graphics.m_280168_(), posX, posY - 38, 0.0f, 32.0f, 32.0f);
        // One decimal place, matching the precision at which the value is synced.
        String txt = new DecimalFormat("#0.0").format(this.energy);
        // Orange value text signals the slowed healing penalty is active.
        int color = this.haoshokuPenalty > 0 ? new Color(255, 120, 0).getRGB() : Color.WHITE.getRGB();
        // The text is centred on posX + 15 by subtracting half its width.
        RendererHelper.drawStringWithBorder(mc.f_91062_, graphics, txt, posX + 15 - mc.f_91062_.m_92895_(txt) / 2, posY - 25, color);
    }

    @Override
    public void saveAdditional(CompoundTag nbt) {
        super.saveAdditional(nbt);
        nbt.m_128347_("energy", this.energy);
        // Stored so the client's gauge colour follows the penalty through the NBT sync.
        nbt.m_128405_("haoshokuPenalty", this.haoshokuPenalty);
    }

    @Override
    public void loadAdditional(CompoundTag nbt) {
        super.loadAdditional(nbt);
        // A missing energy key means full energy; a missing penalty key reads as zero.
        this.energy = nbt.m_128441_("energy") ? nbt.m_128459_("energy") : MAX_ENERGY;
        this.haoshokuPenalty = nbt.m_128451_("haoshokuPenalty");
    }
}
