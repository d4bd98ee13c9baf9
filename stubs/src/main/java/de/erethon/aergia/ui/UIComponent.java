// Stand-in for Aergia.
package de.erethon.aergia.ui;

import java.util.function.Function;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UIComponent {

    private final Function<Player, Component> content;
    private final long duration;
    private final String id;
    private long activeUntil;

    private UIComponent(Function<Player, Component> content, long duration, String id) {
        this.content = content;
        this.duration = duration;
        this.id = id;
        resetDuration();
    }

    // Active for duration ticks after creation and after each resetDuration().
    public static UIComponent reactivatable(Function<Player, Component> content, long duration, String id) {
        return new UIComponent(content, duration, id);
    }

    public void resetDuration() {
        activeUntil = Bukkit.getCurrentTick() + duration;
    }

    public boolean isActive() {
        return Bukkit.getCurrentTick() < activeUntil;
    }

    public Component getContent(Player player) {
        return content.apply(player);
    }

    public String getId() {
        return id;
    }
}
