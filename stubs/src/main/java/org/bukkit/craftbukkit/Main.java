// Stand-in for the Paper server: a console that runs one server and acts for its players, one line at a time.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import de.erethon.aergia.placeholder.ChatPlaceholder;
import de.erethon.aergia.placeholder.ChatPlaceholders;
import de.erethon.aergia.ui.BossBarUI;
import de.erethon.aergia.ui.UIComponent;
import de.erethon.aergia.ui.UIParts;
import de.erethon.aergia.ui.UIUpdater;
import de.erethon.aergia.util.AergiaUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * CraftBukkit's Main parses command-line options and boots the game server, while this one only
 * builds a Server in a folder and feeds it scripted lines read from standard input.
 */
public class Main {

    private static final List<String> PLACEHOLDERS = List.of("player-name", "player-display-name", "recipient-name", "recipient-display-name");

    private final Server server;
    private final PrintStream out;
    private boolean stopped;

    // Creates the server in folder and makes it Bukkit's.
    public Main(File folder, PrintStream out) {
        this.out = out;
        this.server = new Server(folder, out);
        Bukkit.setServer(server);
    }

    // Argument: the server folder (default run/). Reads standard input until "stop" or its end.
    public static void main(String[] args) throws IOException {
        // Only a folder argument is read here, none of CraftBukkit's server flags.
        Main main = new Main(new File(args.length > 0 ? args[0] : "run"), System.out);
        main.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && main.handle(line)) {
            // next line
        }
        main.stop();
    }

    public Server getServer() {
        return server;
    }

    // Loads and enables the plugins.
    public void start() {
        server.loadPlugins();
    }

    // Disables the plugins (once).
    public void stop() {
        if (!stopped) {
            stopped = true;
            server.disablePlugins();
        }
    }

    // Runs one input line; false after "stop". Problems are printed, never thrown.
    public boolean handle(String line) {
        String text = line.strip();
        try {
            return text.isEmpty() || text.startsWith("#") || run(line.stripLeading(), text.split("\\s+"));
        } catch (NumberFormatException e) {
            out.println("[console] not a number in '" + text + "'");
        } catch (IndexOutOfBoundsException e) {
            out.println("[console] missing argument in '" + text + "'");
        } catch (IllegalArgumentException e) {
            out.println("[console] " + e.getMessage());
        } catch (RuntimeException | LinkageError e) {
            out.println("[console] malformed line '" + text + "': " + e);
        }
        return true;
    }

    private boolean run(String line, String[] w) {
        switch (w[0]) {
            case "stop" -> {
                stop();
                return false;
            }
            case "join" -> server.join(w[1], w.length > 2 && w[2].equalsIgnoreCase("op"));
            case "quit" -> server.quit(player(w[1]));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
            case "wait" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    server.tick();
                }
            }
            case "setblock" -> block(w, 1).setType(material(w[4]));
            default -> act(player(w[0]), line, w);
        }
        return true;
    }

    private void act(Player player, String line, String[] w) {
        if (w[1].startsWith("/")) {
            player.performCommand(rest(line, 1).substring(1));
            return;
        }
        int top = player.getOpenInventory().getTopInventory().getSize();
        switch (w[1]) {
            case "tab" -> out.println("[" + player.getName() + "] tab: "
                    + String.join(", ", server.tabComplete(player, rest(line, 2).replaceFirst("^/", ""))));
            case "chat" -> chat(player, rest(line, 2));
            case "ui" -> ui(player);
            case "click" -> click(player, Integer.parseInt(w[2]));
            case "close" -> player.closeInventory(InventoryCloseEvent.Reason.PLAYER);
            case "give" -> player.getInventory().addItem(new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "put" -> {
                click(player, top + Integer.parseInt(w[2]));
                click(player, Integer.parseInt(w[3]));
                player.returnCursor(player.getOpenInventory());
            }
            case "take" -> {
                click(player, Integer.parseInt(w[2]));
                int empty = player.getInventory().firstEmpty();
                if (empty >= 0) {
                    click(player, player.getOpenInventory().getTopInventory().getSize() + empty);
                }
                player.returnCursor(player.getOpenInventory());
            }
            case "inv" -> server.show(player.getName(), "inventory", player.getInventory());
            case "interact" -> new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w, 2), EquipmentSlot.HAND).callEvent();
            default -> throw new IllegalArgumentException("unknown input: " + line.strip());
        }
    }

    // A left click on a raw slot of the open view: stacks onto a similar item, else swaps with the cursor.
    private void click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        Inventory inventory = view.getInventory(rawSlot);
        if (inventory == null) {
            throw new IllegalArgumentException("no slot " + rawSlot + " in the view of " + player.getName());
        }
        if (!new InventoryClickEvent(view, rawSlot, ClickType.LEFT).callEvent() || player.getOpenInventory() != view) {
            return;
        }
        int slot = view.convertSlot(rawSlot);
        ItemStack item = inventory.getItem(slot);
        ItemStack cursor = view.getCursor();
        if (item != null && item.isSimilar(cursor)) {
            int moved = Math.min(cursor.getAmount(), item.getMaxStackSize() - item.getAmount());
            item.setAmount(item.getAmount() + moved);
            cursor.setAmount(cursor.getAmount() - moved);
            view.setCursor(cursor.getAmount() > 0 ? cursor : null);
        } else {
            inventory.setItem(slot, cursor);
            view.setCursor(item);
        }
    }

    // The chat line, then the hover text of each chat placeholder that has hover infos.
    private void chat(Player player, String text) {
        player.chat(text);
        for (String id : PLACEHOLDERS) {
            ChatPlaceholder placeholder = ChatPlaceholders.get(id);
            if (placeholder != null && !placeholder.getHoverEventBuilder().isEmpty()) {
                String hover = server.plain(placeholder.getHoverEventBuilder().build(player, player));
                out.println("[hover " + id + "] " + hover.replace("\n", " / ").replaceAll("(\\s+/)*\\s*$", ""));
            }
        }
    }

    // The active components of the player's boss bar.
    private void ui(Player player) {
        UIUpdater updater = AergiaUtil.getUIUpdater(player);
        if (updater == null) {
            throw new IllegalArgumentException(player.getName() + " has no UI");
        }
        BossBarUI bar = updater.getBossBar();
        List<UIParts> parts = List.of(bar.getLeft(), bar.getCenter(), bar.getRight());
        for (int i = 0; i < 3; i++) {
            for (UIComponent component : parts.get(i)) {
                if (component.isActive()) {
                    String side = List.of("left", "center", "right").get(i);
                    out.println("[" + player.getName() + "] ui " + side + ": " + server.plain(component.getContent(player)));
                }
            }
        }
    }

    private Player player(String name) {
        Player player = server.getKnownPlayer(name);
        if (player == null || !player.isOnline()) {
            throw new IllegalArgumentException((player == null ? "unknown player " : "not online: ") + name);
        }
        return player;
    }

    private Block block(String[] w, int first) {
        return server.getWorlds().get(0).getBlockAt(Integer.parseInt(w[first]), Integer.parseInt(w[first + 1]), Integer.parseInt(w[first + 2]));
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase(Locale.ROOT));
        if (material == null) {
            throw new IllegalArgumentException("unknown material " + name);
        }
        return material;
    }

    // The text after the first words, trailing spaces kept.
    private static String rest(String line, int words) {
        return line.split("\\s+", words + 1)[words];
    }
}
