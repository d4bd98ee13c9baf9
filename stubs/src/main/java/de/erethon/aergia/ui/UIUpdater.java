// Stand-in for Aergia.
package de.erethon.aergia.ui;

import org.bukkit.entity.Player;

public class UIUpdater {

    private final Player player;
    private final BossBarUI bossBar = new BossBarUI();

    // Stand-in only: made by Aergia on join.
    public UIUpdater(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public BossBarUI getBossBar() {
        return bossBar;
    }
}
