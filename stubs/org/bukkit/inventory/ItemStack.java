// Stand-in of the Bukkit API (stubs/).
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    final Material type;
    final int amount;
    final short durability;
    ItemMeta meta;

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() { return type; }

    public short getDurability() { return durability; }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Builds a new meta carrying only the display name, where Bukkit's copy keeps all meta.
     */
    public ItemMeta getItemMeta() {
        ItemMeta copy = new ItemMeta();
        copy.setDisplayName(name());
        return copy;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Stores the given object itself, whereas Bukkit copies it.
        meta = itemMeta;
        return true;
    }

    String name() { return meta == null ? null : meta.getDisplayName(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability && Objects.equals(name(), other.name());
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, name()); }

    @Override
    public String toString() {
        return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + (name() != null ? " '" + name() + "'" : "");
    }
}
