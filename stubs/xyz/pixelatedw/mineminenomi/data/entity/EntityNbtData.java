// Stand-in helper for the host mod's entity capabilities: data kept in a compound of the entity's persistent (Forge) data, so it is saved and loaded with the entity.
package xyz.pixelatedw.mineminenomi.data.entity;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public abstract class EntityNbtData {
	// Weak, so the data object (a value of a weak-keyed map) never keeps its entity alive.
	private final WeakReference<Entity> owner;
	private final String key;

	protected EntityNbtData(Entity owner, String key) {
		this.owner = new WeakReference<>(owner);
		this.key = key;
	}

	@Nullable
	public Entity getOwner() {
		return this.owner.get();
	}

	/** The live compound: read on every call, since loading the entity replaces its persistent data. */
	protected CompoundTag data() {
		Entity entity = this.owner.get();
		if (entity == null) return new CompoundTag();
		CompoundTag root = entity.getPersistentData();
		if (!root.m_128425_(this.key, 10)) root.m_128365_(this.key, new CompoundTag());
		return root.m_128469_(this.key);
	}

	/** A copy of all the data (for syncing). */
	public CompoundTag save() {
		return this.data().m_6426_();
	}

	/** Replaces all the data with a copy of the given compound. */
	public void load(CompoundTag nbt) {
		Entity entity = this.owner.get();
		if (entity != null) entity.getPersistentData().m_128365_(this.key, nbt.m_6426_());
	}
}
