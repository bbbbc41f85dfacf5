// Stand-in for Minecraft's ArmorMaterials: only the members that akuma calls.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER, DIAMOND
}
