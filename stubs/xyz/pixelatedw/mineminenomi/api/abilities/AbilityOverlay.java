// Stand-in for the host mod's AbilityOverlay: how an ability tints its user's skin.
package xyz.pixelatedw.mineminenomi.api.abilities;

public class AbilityOverlay {
	private final RenderType renderType;
	private final int color;

	private AbilityOverlay(RenderType renderType, int color) {
		this.renderType = renderType;
		this.color = color;
	}

	public RenderType getRenderType() {
		return this.renderType;
	}

	public int getColor() {
		return this.color;
	}

	public enum RenderType {
		REGULAR, ENERGY
	}

	public static class Builder {
		private RenderType renderType = RenderType.REGULAR;
		private int color = 0xFFFFFFFF;

		public Builder setRenderType(RenderType renderType) {
			this.renderType = renderType;
			return this;
		}

		public Builder setColor(int color) {
			this.color = color;
			return this;
		}

		public AbilityOverlay build() {
			return new AbilityOverlay(this.renderType, this.color);
		}
	}
}
