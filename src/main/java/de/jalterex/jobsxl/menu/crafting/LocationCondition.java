/*
 * Searches the four blocks at distance shift along +x, +z, -x and -z at the location's height, in
 * that order, and returns the location of the first one of the required material not listed in
 * exceptions, or null if none qualifies.
 */
package de.jalterex.jobsxl.menu.crafting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public record LocationCondition(int shift, Material material) {

  public Location isConditioned(Location location, List<Location> exceptions) {
    final World world = location.getWorld();
    final List<Block> blocks = new ArrayList<>();

    blocks.add(world.getBlockAt(location.clone().add(shift, 0, 0)));
    blocks.add(world.getBlockAt(location.clone().add(0, 0, shift)));
    blocks.add(world.getBlockAt(location.clone().add(-shift, 0, 0)));
    blocks.add(world.getBlockAt(location.clone().add(0, 0, -shift)));

    for (Block block : blocks) {
      if (material == block.getType() && !exceptions.contains(block.getLocation())) {
        return block.getLocation();
      }
    }
    return null;
  }
}
