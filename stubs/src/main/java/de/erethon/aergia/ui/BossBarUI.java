// Stand-in for Aergia.
package de.erethon.aergia.ui;

public class BossBarUI {

    private final UIParts left = new UIParts(), center = new UIParts(), right = new UIParts();

    public UIParts getLeft() {
        return left;
    }

    public UIParts getCenter() {
        return center;
    }

    public UIParts getRight() {
        return right;
    }
}
