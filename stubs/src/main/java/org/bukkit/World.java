// Stand-in for the Paper server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    // Paper's returns the dropped item entity.
    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
    }

    // Host-only: the items dropped on the ground.
    public List<ItemStack> getDrops() {
        return drops;
    }
}
