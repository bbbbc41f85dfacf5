// Stand-in for the host mod's AbilityStat: a named value for ability tooltips.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.network.chat.Component;

public class AbilityStat {
	public static class Builder {
		private final Component name;
		private final float value;
		private Component unit = Component.m_237113_("");

		public Builder(Component name, float value) {
			this.name = name;
			this.value = value;
		}

		public Builder withUnit(Component unit) {
			this.unit = unit;
			return this;
		}

		/** "name: value unit", e.g. "Piercing: 100%". */
		public Component buildComponent() {
			String num = this.value == (int) this.value ? String.valueOf((int) this.value) : String.valueOf(this.value);
			return Component.m_237110_("%s: %s%s", this.name, num, this.unit);
		}
	}
}
