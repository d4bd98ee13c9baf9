// Stand-in for Aergia.
package de.erethon.aergia.placeholder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class HoverEventBuilder {

    private final List<Map.Entry<Integer, HoverInfo>> infos = new ArrayList<>();

    // Lower priorities come first; equal ones keep their order.
    public void addHoverInfo(int priority, HoverInfo info) {
        infos.add(Map.entry(priority, info));
        infos.sort(Map.Entry.comparingByKey());
    }

    public boolean isEmpty() {
        return infos.isEmpty();
    }

    public Component build(Player sender, Player recipient) {
        Component text = Component.empty();
        for (Map.Entry<Integer, HoverInfo> info : infos) {
            text = text.append(info.getValue().getHoverInfo(sender, recipient));
        }
        return text;
    }
}
