/*
 * Sets up a swordsman guard mob on the AbstractCipherPolEntity base. On the server side, the
 * constructor fixes doriki, belly, haki experience, GCD and toughness, scales the f_22277_
 * attribute by difficulty, and adds basic and haki goals. m_6518_ equips the royal guard armor set
 * and a sword. setupCombat adds weighted sword techniques and rokushiki.
 */
package net.lanbetec.akuma.entities;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.init.AkumaArmors;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.util.WeightedList;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ClimbOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;

public class RoyalGuardEntity extends AbstractCipherPolEntity {
    /**
     * A one-element array holding only the first AGENT_TEXTURES entry, passed to the super
     * constructor.
     */
    private static final ResourceLocation[] TEXTURES = { AGENT_TEXTURES[0] };
    /**
     * Used for all four armor slots; the main-hand sword gets 0.0F instead.
     */
    private static final float ARMOR_DROP_CHANCE = 0.20F;

    public RoyalGuardEntity(EntityType<? extends RoyalGuardEntity> type, Level world) {
        super(type, world, TEXTURES);

        if (world != null && !world.f_46443_) {
            // Doriki is 4025 plus getRandomDorikiBonus(0, 1725). Belly is 17 plus m_188503_(35),
            // for example 30 when the draw is 13.
            this.getEntityStats().setDoriki(4025D + this.getRandomDorikiBonus(0, 1725));
            this.getEntityStats().setBelly(17L + this.f_19796_.m_188503_(35));
            // Runs only when the haki capability is present. Both values add getRandomHakiBonus(0,
            // 12) to different bases, 40 and 29.
            HakiCapability.get(this).ifPresent(props -> {
                props.setBusoshokuHakiExp(40F + this.getRandomHakiBonus(0, 12));
                props.setKenbunshokuHakiExp(29F + this.getRandomHakiBonus(0, 12));
            });
            this.m_21051_(ModAttributes.GCD.get()).m_22100_(52);
            this.m_21051_(ModAttributes.TOUGHNESS.get()).m_22100_(4.6D);

            // Lower difficulties shrink the follow range
            float followMod = switch (this.m_9236_().m_46791_()) {
                case PEACEFUL, EASY -> 2F;
                case NORMAL -> 1.25F;
                default -> 1F;
            };
            AttributeInstance follow = this.m_21051_(Attributes.f_22277_);
            // The divided value is written back to this instance only; the builder in
            // createAttributes still holds 46.
            follow.m_22100_(follow.m_22115_() / followMod);

            MobsHelper.addBasicNPCGoals(this);
            // The basic haki lookup is passed 35, and no advanced haki goals are added.
            MobsHelper.getBasicHakiAbilities(this, 35).forEach(core -> this.f_21345_.m_25352_(0, new HakiAbilityWrapperGoal(this, core)));
            this.f_21345_.m_25352_(0, new ClimbOutOfHoleGoal(this));
            this.f_21345_.m_25352_(1, new ImprovedMeleeAttackGoal(this, 1.0D, true));
        }
    }

    /**
     * Overrides five attributes on OPEntity's builder; f_22285_ is not set here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 46D)
                .m_22268_(Attributes.f_22279_, 0.29D)
                .m_22268_(Attributes.f_22281_, 5.75D)
                .m_22268_(Attributes.f_22276_, 92D)
                .m_22268_(Attributes.f_22284_, 14D);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        spawnData = super.m_6518_(world, difficulty, reason, spawnData, dataTag);

        this.equip(EquipmentSlot.HEAD, new ItemStack(AkumaArmors.ROYAL_GUARD_HELMET.get()), ARMOR_DROP_CHANCE);
        this.equip(EquipmentSlot.CHEST, new ItemStack(AkumaArmors.ROYAL_GUARD_CHESTPLATE.get()), ARMOR_DROP_CHANCE);
        this.equip(EquipmentSlot.LEGS, new ItemStack(AkumaArmors.ROYAL_GUARD_LEGGINGS.get()), ARMOR_DROP_CHANCE);
        this.equip(EquipmentSlot.FEET, new ItemStack(AkumaArmors.ROYAL_GUARD_BOOTS.get()), ARMOR_DROP_CHANCE);

        // The sword comes from getRandomSword over MobsHelper.MARINE_CAPTAIN_SWORDS and gets 0.0F,
        // unlike the armor pieces.
        this.equip(EquipmentSlot.MAINHAND, this.getRandomSword(MobsHelper.MARINE_CAPTAIN_SWORDS), 0.0F);

        return spawnData;
    }

    /**
     * Pairs m_8061_ with m_21409_, so a slot's stack and its value are set together in one call.
     */
    private void equip(EquipmentSlot slot, ItemStack stack, float dropChance) {
        this.m_8061_(slot, stack);
        this.m_21409_(slot, dropChance);
    }

    @Override
    protected void setupCombat() {
        // Only an empty style becomes SWORDSMAN. A different stored style is kept, yet the sword
        // moves below are still added.
        if (this.getEntityStats().getFightingStyle().isEmpty())
            this.getEntityStats().setFightingStyle(ModFightingStyles.SWORDSMAN.get());

        // The weights 4, 4, 3 and 3 sum to 14, and each Supplier builds its wrapper goal only when
        // invoked.
        WeightedList<Supplier<Goal>> swordsman = new WeightedList<>();
        swordsman.addEntry(() -> new DashAbilityWrapperGoal(this, ShiShishiSonsonAbility.INSTANCE.get()), 4);
        swordsman.addEntry(() -> new JumpAbilityWrapperGoal(this, HiryuKaenAbility.INSTANCE.get()), 4);
        swordsman.addEntry(() -> new CloseMeleeAbilityWrapperGoal(this, OTatsumakiAbility.INSTANCE.get()), 3);
        swordsman.addEntry(() -> new ProjectileAbilityWrapperGoal(this, YakkodoriAbility.INSTANCE.get()), 3);
        // The count argument is 3 plus m_188503_(2), so it is 4 when the draw is 1. Rokushiki uses
        // the same form.
        this.addGoals(swordsman, 3 + this.f_19796_.m_188503_(2), 3);

        this.addRokushiki(3 + this.f_19796_.m_188503_(2));
    }
}
