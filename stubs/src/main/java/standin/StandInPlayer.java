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
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Set<String> granted = new HashSet<>();
    private InventoryView open;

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
        return open == null ? null : (StandInServer.Chest) open.getTopInventory();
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
        // An operator holds every permission here, while on a server operators still lack
        // permissions whose default is false or not-op unless granted.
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
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        final StandInServer.Chest chest = (StandInServer.Chest) inventory;
        server.print("[" + name + "] opens \"" + chest.title + "\" (" + chest.getSize() + " slots)");
        for (int slot = 0; slot < chest.getSize(); slot++) {
            ItemStack item = chest.getItem(slot);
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
        open = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return chest;
            }

            @Override
            public String getTitle() {
                return chest.title;
            }
        };
        return open;
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            InventoryView closed = open;
            open = null;
            server.print("[" + name + "] closes \"" + closed.getTitle() + "\"");
            server.callEvent(new InventoryCloseEvent(this, closed.getTopInventory()));
        }
    }
}
