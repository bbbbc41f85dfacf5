// Stand-in for the host mod's FactionsWorldData: the world's pirate crews, saved with the world.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;

public class FactionsWorldData extends SavedData {
	private static final String IDENTIFIER = "mineminenomi_factions";

	private final List<Crew> crews = new ArrayList<>();

	/** The running server's data, or null when no server runs. */
	@Nullable
	public static FactionsWorldData get() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return null;
		return server.m_129783_().m_8895_().m_164861_(FactionsWorldData::load, FactionsWorldData::new, IDENTIFIER);
	}

	public List<Crew> getCrews() {
		return this.crews;
	}

	public void addCrew(Crew crew) {
		this.crews.add(crew);
		this.m_77762_();
	}

	/** The crew the player belongs to, or null. */
	@Nullable
	public Crew getCrewWithMember(UUID id) {
		for (Crew crew : this.crews) {
			if (crew.hasMember(id)) return crew;
		}
		return null;
	}

	public static FactionsWorldData load(CompoundTag tag) {
		FactionsWorldData data = new FactionsWorldData();
		ListTag list = tag.m_128437_("crews", 10);
		for (int i = 0; i < list.size(); i++) {
			data.crews.add(Crew.load(list.m_128728_(i)));
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (Crew crew : this.crews) {
			list.add(crew.save());
		}
		tag.m_128365_("crews", list);
		return tag;
	}
}
