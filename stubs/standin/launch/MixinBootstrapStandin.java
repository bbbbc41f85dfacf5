// Stand-in for Forge's Mixin service bootstrap: names MixinServiceStandin to the served Mixin library.
package standin.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinBootstrapStandin implements IMixinServiceBootstrap {

	@Override
	public String getName() {
		return "AkumaStandin";
	}

	@Override
	public String getServiceClassName() {
		return MixinServiceStandin.class.getName();
	}

	@Override
	public void bootstrap() {
	}
}
