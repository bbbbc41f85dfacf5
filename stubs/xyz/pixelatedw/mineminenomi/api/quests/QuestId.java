// Stand-in for the host mod's QuestId: the registered description of a quest, which makes Quest instances.
package xyz.pixelatedw.mineminenomi.api.quests;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class QuestId<T extends Quest> {
	private final IFactory<T> factory;
	private final int repeatCooldown;

	private QuestId(Builder<T> builder) {
		this.factory = builder.factory;
		this.repeatCooldown = builder.repeatCooldown;
	}

	/** The registered quest with that id, or null. */
	@Nullable
	public static QuestId<?> get(ResourceLocation id) {
		return RegistryManager.ACTIVE.<QuestId<?>>getRegistry(ModRegistry.QUESTS_KEY).getValue(id);
	}

	/** Its id in the quests registry (null before registration). */
	@Nullable
	public ResourceLocation getRegistryKey() {
		return RegistryManager.ACTIVE.<QuestId<?>>getRegistry(ModRegistry.QUESTS_KEY).getKey(this);
	}

	/** Translation key of a quest's title: "quest.namespace.id". */
	public static String getTitleKey(ResourceLocation id) {
		return "quest." + id.m_135827_() + "." + id.m_135815_();
	}

	public Component getLocalizedTitle() {
		ResourceLocation id = this.getRegistryKey();
		return Component.m_237115_(id == null ? "quest.unknown" : getTitleKey(id));
	}

	/** Ticks before the quest can be taken again; 0 for a one-time quest. */
	public int getRepeatCooldown() {
		return this.repeatCooldown;
	}

	public boolean isRepeatable() {
		return this.repeatCooldown > 0;
	}

	public T createQuest() {
		return this.factory.create(this);
	}

	@Override
	public String toString() {
		return "QuestId[" + this.getRegistryKey() + "]";
	}

	@FunctionalInterface
	public interface IFactory<T extends Quest> {
		T create(QuestId<T> core);
	}

	public static class Builder<T extends Quest> {
		private final IFactory<T> factory;
		private int repeatCooldown;

		public Builder(IFactory<T> factory) {
			this.factory = factory;
		}

		public Builder<T> setRepeatCooldown(int ticks) {
			this.repeatCooldown = ticks;
			return this;
		}

		public QuestId<T> build() {
			return new QuestId<>(this);
		}
	}
}
