// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

/**
 * Three types here, while Bukkit also has RIGHT, SHIFT_RIGHT, MIDDLE, NUMBER_KEY and more.
 */
public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    DOUBLE_CLICK
}
