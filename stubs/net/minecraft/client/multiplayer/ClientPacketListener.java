// Stand-in for Minecraft's ClientPacketListener: only the members that akuma calls. The client connection's table of player infos.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();

    /** adds (or replaces) a player's info */
    public void addPlayerInfo(PlayerInfo info) {
        playerInfos.put(info.getId(), info);
    }

    public void removePlayerInfo(UUID id) {
        playerInfos.remove(id);
    }

    /** the info of a player, or null */
    public PlayerInfo m_104949_(UUID id) {
        return playerInfos.get(id);
    }
}
