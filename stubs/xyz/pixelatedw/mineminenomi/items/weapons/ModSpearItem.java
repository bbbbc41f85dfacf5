// Stand-in for the host mod's ModSpearItem: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.items.weapons;

/** A spear: a sword-like weapon, usually with extra reach. */
public class ModSpearItem extends ModSwordItem {
    public ModSpearItem(ModsBuilder builder) {
        super(builder);
    }
}
