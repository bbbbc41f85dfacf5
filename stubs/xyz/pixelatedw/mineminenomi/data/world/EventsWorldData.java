// Stand-in for the host mod's EventsWorldData: the world events in progress (Celestial Dragon visits), saved with the world.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

import xyz.pixelatedw.mineminenomi.api.poi.POIEventTarget;

public class EventsWorldData extends SavedData {
	private static final String IDENTIFIER = "mineminenomi_events";

	/** Visits as saved: dimension id and position. */
	private final List<CompoundTag> celestialVisits = new ArrayList<>();

	/** The running server's data, or null when no server runs. */
	@Nullable
	public static EventsWorldData get() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return null;
		return server.m_129783_().m_8895_().m_164861_(EventsWorldData::load, EventsWorldData::new, IDENTIFIER);
	}

	/** Starts a Celestial Dragon visit at a position. */
	public void addCelestialVisitPOI(POIEventTarget target) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("dimension", target.getLevel().m_46472_().m_135782_().toString());
		tag.m_128347_("x", target.getPosition().f_82479_);
		tag.m_128347_("y", target.getPosition().f_82480_);
		tag.m_128347_("z", target.getPosition().f_82481_);
		this.celestialVisits.add(tag);
		this.m_77762_();
	}

	/** The Celestial Dragon visits in progress (those in loaded dimensions). */
	public List<POIEventTarget> getCelestialVisitsPOIs() {
		List<POIEventTarget> list = new ArrayList<>();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return list;
		for (CompoundTag tag : this.celestialVisits) {
			ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(tag.m_128461_("dimension")));
			ServerLevel level = server.m_129880_(dim);
			if (level != null) {
				list.add(new POIEventTarget(level, new Vec3(tag.m_128459_("x"), tag.m_128459_("y"), tag.m_128459_("z"))));
			}
		}
		return list;
	}

	public static EventsWorldData load(CompoundTag tag) {
		EventsWorldData data = new EventsWorldData();
		ListTag list = tag.m_128437_("celestialVisits", 10);
		for (int i = 0; i < list.size(); i++) {
			data.celestialVisits.add(list.m_128728_(i));
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		list.addAll(this.celestialVisits);
		tag.m_128365_("celestialVisits", list);
		return tag;
	}
}
