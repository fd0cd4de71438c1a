// Stand-in for the Minecraft server: legacy block data.
package org.bukkit.material;

/**
 * Holds nothing, unlike Bukkit's, which keeps a material and data.
 */
public class MaterialData {
}
