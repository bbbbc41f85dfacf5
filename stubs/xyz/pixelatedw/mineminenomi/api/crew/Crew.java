// Stand-in for the host mod's Crew: a pirate crew with its members, the first of whom is the captain.
package xyz.pixelatedw.mineminenomi.api.crew;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class Crew {
	private final String name;
	private final List<Member> members = new ArrayList<>();

	public Crew(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public List<Member> getMembers() {
		return this.members;
	}

	/** The member marked as captain, or null if the crew has none. */
	@Nullable
	public Member getCaptain() {
		for (Member m : this.members) {
			if (m.isCaptain()) return m;
		}
		return null;
	}

	public boolean hasMember(UUID id) {
		return this.members.stream().anyMatch(m -> m.getUUID().equals(id));
	}

	public Member addMember(UUID id, String username) {
		Member m = new Member(id, username);
		// The first member to join founds the crew and leads it.
		m.captain = this.members.isEmpty();
		this.members.add(m);
		return m;
	}

	public void removeMember(UUID id) {
		boolean wasCaptain = this.members.removeIf(m -> m.getUUID().equals(id) && m.isCaptain());
		this.members.removeIf(m -> m.getUUID().equals(id));
		if (wasCaptain && !this.members.isEmpty()) this.members.get(0).captain = true;
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("name", this.name);
		ListTag list = new ListTag();
		for (Member m : this.members) {
			CompoundTag mt = new CompoundTag();
			mt.m_128362_("id", m.getUUID());
			mt.m_128359_("username", m.username);
			mt.m_128379_("captain", m.captain);
			list.add(mt);
		}
		tag.m_128365_("members", list);
		return tag;
	}

	public static Crew load(CompoundTag tag) {
		Crew crew = new Crew(tag.m_128461_("name"));
		ListTag list = tag.m_128437_("members", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag mt = list.m_128728_(i);
			Member m = new Member(mt.m_128342_("id"), mt.m_128461_("username"));
			m.captain = mt.m_128471_("captain");
			crew.members.add(m);
		}
		return crew;
	}

	public static class Member {
		private final UUID id;
		private final String username;
		private boolean captain;

		public Member(UUID id, String username) {
			this.id = id;
			this.username = username;
		}

		public UUID getUUID() {
			return this.id;
		}

		public String getUsername() {
			return this.username;
		}

		public boolean isCaptain() {
			return this.captain;
		}
	}
}
