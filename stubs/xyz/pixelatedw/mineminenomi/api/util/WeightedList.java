// Stand-in for the host mod's WeightedList: entries with weights, picked at random by weight.
package xyz.pixelatedw.mineminenomi.api.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;

public class WeightedList<T> {
	private final List<T> entries = new ArrayList<>();
	private final List<Integer> weights = new ArrayList<>();

	public void addEntry(T entry, int weight) {
		this.entries.add(entry);
		this.weights.add(Math.max(0, weight));
	}

	public int size() {
		return this.entries.size();
	}

	/** One entry drawn by weight (null when the list has no weight). */
	@Nullable
	public T pick(RandomSource random) {
		int total = 0;
		for (int w : this.weights) total += w;
		if (total <= 0) return null;
		int roll = random.m_188503_(total);
		int i = 0;
		while (roll >= this.weights.get(i)) {
			roll -= this.weights.get(i);
			i++;
		}
		return this.entries.get(i);
	}

	/** amount distinct entries (at most all with a weight), each drawn by weight from those not drawn yet. */
	public Set<T> pickN(RandomSource random, int amount) {
		WeightedList<T> left = new WeightedList<>();
		left.entries.addAll(this.entries);
		left.weights.addAll(this.weights);
		Set<T> picked = new LinkedHashSet<>();
		for (int n = 0; n < amount; n++) {
			T entry = left.pick(random);
			if (entry == null) break;
			picked.add(entry);
			int i = left.entries.indexOf(entry);
			left.entries.remove(i);
			left.weights.remove(i);
		}
		return picked;
	}
}
