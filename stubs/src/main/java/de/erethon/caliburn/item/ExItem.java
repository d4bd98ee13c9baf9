// Stand-in for ItemsXL/Caliburn.
package de.erethon.caliburn.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ExItem {

    private final Material material;

    // Stand-in only: made by CaliburnAPI.getExItem.
    public ExItem(Material material) {
        this.material = material;
    }

    public String getId() {
        return material.name();
    }

    public ItemStack toItemStack() {
        return toItemStack(1);
    }

    public ItemStack toItemStack(int amount) {
        return new ItemStack(material, amount);
    }
}
