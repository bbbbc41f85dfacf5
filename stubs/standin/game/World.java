// Stand-in for the integrated server and its client: one single-player world in this process.
package standin.game;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.config.ModConfig;

public class World {

	final ModLoader loader;
	final Path gameDir;
	final MinecraftServer server;
	final ServerLevel overworld;

	World(ModLoader loader, Path gameDir) throws Exception {
		this.loader = loader;
		this.gameDir = gameDir;
		this.server = new MinecraftServer();
		this.overworld = new ServerLevel(this.server, Level.f_46428_, this.server.registryAccess());
		this.server.addLevel(this.overworld);
		loader.loadConfigs(ModConfig.Type.SERVER);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.server.m_129892_().m_82094_()));
	}
}
