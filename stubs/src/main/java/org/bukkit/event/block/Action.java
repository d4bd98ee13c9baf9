// Stand-in for the Paper server API.
package org.bukkit.event.block;

/**
 * Only RIGHT_CLICK_BLOCK here, while Bukkit also has the left-click, air and PHYSICAL actions.
 */
public enum Action {
    RIGHT_CLICK_BLOCK
}
