// Stand-in for the Paper server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Only the material is kept here, so setType changes nothing else, unlike Paper, whose setType
 * also applies block physics.
 */
public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    // Host-only: blocks come from World.getBlockAt.
    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
