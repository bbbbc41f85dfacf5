// Stand-in for Minecraft's ArmorMaterials: only the members that akuma calls.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(new int[] { 1, 3, 2, 1 }, 0.0F), DIAMOND(new int[] { 3, 8, 6, 3 }, 2.0F);

    /** defense of the helmet, chestplate, leggings and boots */
    private final int[] defense;
    private final float toughness;

    ArmorMaterials(int[] defense, float toughness) {
        this.defense = defense;
        this.toughness = toughness;
    }

    public int defense(ArmorItem.Type type) { return defense[type.ordinal()]; }

    public float toughness() { return toughness; }
}
