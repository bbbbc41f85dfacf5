// Stand-in for Minecraft's ModelManager: handed to the armour layer through the renderer context. Holds nothing.
package net.minecraft.client.resources.model;

public class ModelManager {
}
