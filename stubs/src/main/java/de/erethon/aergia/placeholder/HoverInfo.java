// Stand-in for Aergia.
package de.erethon.aergia.placeholder;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

@FunctionalInterface
public interface HoverInfo {

    Component getHoverInfo(Player sender, Player recipient);
}
