// Stand-in for an online player (a server's CraftPlayer): what is sent to them goes to the server's output.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Set<String> granted = new HashSet<>();
    private StandInServer.Chest open;

    StandInPlayer(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        // as an offline-mode server makes it
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    void grant(String permission) {
        granted.add(permission);
    }

    StandInServer.Chest getOpenInventory() {
        return open;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || granted.contains(permission) || server.isGrantedByDefault(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + name + "] sound " + sound);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                String url = component.getClickEvent() == null ? "" : component.getClickEvent().getValue();
                server.print("[" + name + "] link \"" + component.toPlainText() + "\" -> " + url);
            }
        };
    }

    @Override
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = (StandInServer.Chest) inventory;
        server.print("[" + name + "] opens \"" + open.title + "\" (" + open.getSize() + " slots)");
        for (int slot = 0; slot < open.getSize(); slot++) {
            ItemStack item = open.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                List<String> parts = new ArrayList<>();
                parts.add("  " + slot + ": " + item.getType() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\""));
                if (meta.getLore() != null) {
                    parts.addAll(meta.getLore());
                }
                server.print(String.join(" | ", parts) + (meta.hasEnchants() ? " (shiny)" : ""));
            }
        }
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            StandInServer.Chest closed = open;
            open = null;
            server.print("[" + name + "] closes \"" + closed.title + "\"");
            server.callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}
