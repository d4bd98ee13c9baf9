// Stand-in for the Paper server API.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {

    // Host-only.
    public PlayerInventory(HumanEntity owner) {
        super(owner, 36, Component.text("Inventory"));
    }
}
