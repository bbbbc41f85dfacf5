// Stand-in for Minecraft's Structure: only the members that akuma calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** a kind of structure (a village, a marine base) with the tags it belongs to */
public class Structure {
    private final Set<TagKey<Structure>> tags;

    public Structure(Set<TagKey<Structure>> tags) {
        this.tags = tags;
    }

    public boolean is(TagKey<Structure> tag) { return tags.contains(tag); }
}
