// Stand-in for the host mod's OPEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * The host's NPC base: a pathfinding mob with host stats (through the stats capability), a texture
 * picked from a list and the host's extra attributes.
 */
public class OPEntity extends PathfinderMob {
    /** the chosen texture ({"texture": id}, empty while none), synced to the clients */
    private static final EntityDataAccessor<CompoundTag> TEXTURE = SynchedEntityData.m_135353_(OPEntity.class, EntityDataSerializers.f_135042_);
    private final ResourceLocation[] textures;

    protected OPEntity(EntityType<? extends OPEntity> type, Level world) {
        this(type, world, new ResourceLocation[0]);
    }

    protected OPEntity(EntityType<? extends OPEntity> type, Level world, ResourceLocation[] textures) {
        super(type, world);
        this.textures = textures != null ? textures : new ResourceLocation[0];
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TEXTURE, new CompoundTag());
    }

    /** Default attributes of every host NPC; subclasses add to the returned builder. */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22283_, 4.0)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22285_, 0.0)
                .m_22268_(ModAttributes.GCD.get(), 0.0)
                .m_22268_(ModAttributes.TOUGHNESS.get(), 0.0)
                .m_22268_(ModAttributes.PUNCH_DAMAGE.get(), 0.0)
                .m_22268_(ModAttributes.JUMP_HEIGHT.get(), 1.0)
                .m_22268_(ModAttributes.FALL_RESISTANCE.get(), 0.0)
                .m_22268_(ModAttributes.REGEN_RATE.get(), 1.0);
    }

    /** Attributes of an NPC whose type got none registered. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return createAttributes().m_22265_();
    }

    /** The host stats of this NPC, from its stats capability (null if it has none). */
    public IEntityStats getEntityStats() {
        return EntityStatsCapability.get(this).orElse(null);
    }

    public boolean isAboveNormalDifficulty() {
        Level level = this.m_9236_();
        return level != null && level.m_46791_() == Difficulty.HARD;
    }

    /** A random whole number between min and max, both included. */
    public int getRandomDorikiBonus(int min, int max) {
        return min + this.f_19796_.m_188503_(Math.max(1, max - min + 1));
    }

    /** A random value between min and max. */
    public float getRandomHakiBonus(int min, int max) {
        return min + this.f_19796_.m_188501_() * (max - min);
    }

    /** A stack of one of the given swords, picked at random (empty when the list is). */
    public ItemStack getRandomSword(List<? extends Supplier<? extends Item>> swords) {
        if (swords == null || swords.isEmpty())
            return ItemStack.f_41583_;
        return new ItemStack(swords.get(this.f_19796_.m_188503_(swords.size())).get());
    }

    /** Picks one of this NPC's textures at random. */
    public void chooseTexture() {
        if (this.textures.length > 0)
            this.setTexture(this.textures[this.f_19796_.m_188503_(this.textures.length)]);
    }

    public void setTexture(ResourceLocation texture) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("texture", texture.toString());
        this.f_19804_.m_135381_(TEXTURE, tag);
    }

    @Nullable
    public ResourceLocation getCurrentTexture() {
        CompoundTag tag = this.f_19804_.m_135370_(TEXTURE);
        if (!tag.m_128441_("texture") && this.textures.length > 0 && this.m_9236_() != null && !this.m_9236_().m_5776_())
            this.chooseTexture();
        tag = this.f_19804_.m_135370_(TEXTURE);
        return tag.m_128441_("texture") ? ResourceLocation.parse(tag.m_128461_("texture")) : null;
    }

    /** Whether this NPC can shoot at the target (ImprovedRangedAttackGoal); the base NPC can't. */
    public boolean canPerformRangedAttack(LivingEntity target) {
        return false;
    }

    /** The projectile this NPC shoots at the target, not yet added to the world. */
    @Nullable
    public Projectile getRangedProjectile(LivingEntity target) {
        return null;
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        ResourceLocation texture = this.getCurrentTexture();
        if (texture != null)
            nbt.m_128359_("texture", texture.toString());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        if (nbt.m_128441_("texture"))
            this.setTexture(ResourceLocation.parse(nbt.m_128461_("texture")));
    }
}
