// Stand-in for the Paper server API.
package org.bukkit;

/**
 * Just two constants here, while Paper's Sound has far more.
 */
public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP
}
