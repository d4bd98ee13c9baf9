// Stand-in for Aergia.
package de.erethon.aergia.ui;

public class UIUpdater {

    private final BossBarUI bossBar = new BossBarUI();

    public BossBarUI getBossBar() {
        return bossBar;
    }
}
