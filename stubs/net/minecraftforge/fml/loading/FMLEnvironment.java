// Stand-in for Forge's FMLEnvironment: the physical side the game runs on (a single-player client
// unless the launcher says otherwise).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
