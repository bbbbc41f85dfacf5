// Stand-in for Minecraft's Player: only the members that akuma calls.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: profile, inventory (its hands and armour are the equipment), abilities and game mode. */
public abstract class Player extends LivingEntity {
    /** Forge: the key under the persistent data whose content survives death */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** its own inventory menu, and the open container's menu (the inventory menu when none is open) */
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    @Override
    protected AttributeSupplier defaultAttributes() { return m_36340_().m_22265_(); }

    /** players are shorter crouching and swimming */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return switch (pose) {
            case CROUCHING -> EntityDimensions.m_20395_(0.6F, 1.5F);
            case SWIMMING -> EntityDimensions.m_20395_(0.6F, 0.6F);
            default -> super.m_6972_(pose);
        };
    }

    @Override
    protected float standingEyeHeight(Pose pose, EntityDimensions size) {
        return switch (pose) {
            case CROUCHING -> 1.27F;
            case SWIMMING -> 0.4F;
            default -> 1.62F;
        };
    }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    /** is creative */
    public abstract boolean m_7500_();

    @Override
    public abstract boolean m_5833_();

    @Override
    public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }

    /** a message on screen (above the hotbar when actionBar) */
    public void m_5661_(Component message, boolean actionBar) {}

    /** closes the open container screen: the player is back on its own inventory menu */
    public void m_6915_() { f_36096_ = f_36095_; }

    /** hurt: invulnerable players (creative, spectator) only take damage that bypasses invulnerability */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)) return false;
        return super.m_6469_(source, amount);
    }

    /** attack: a melee hit with the attack damage attribute (the Forge attack event can cancel it) */
    public void m_5706_(Entity target) {
        if (!livingHooks.onPlayerAttack(this, target)) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage > 0.0F && target.m_6469_(m_269291_().playerAttack(this), damage)) {
            m_21335_(target);
            if (target instanceof LivingEntity living) m_21205_().m_41720_().m_7579_(m_21205_(), living, this);
        }
    }

    /** drop: the stack comes out as an item entity in front of the player */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.f_41583_;
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.ordinal() - 2, stack);
        }
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("Inventory", inventory.m_36026_(new net.minecraft.nbt.ListTag()));
        nbt.m_128405_("SelectedItemSlot", inventory.f_35977_);
        nbt.m_128379_("Flying", abilities.f_35935_);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        inventory.m_36035_(nbt.m_128437_("Inventory", 10));
        inventory.f_35977_ = nbt.m_128451_("SelectedItemSlot");
        abilities.f_35935_ = nbt.m_128471_("Flying");
    }
}
