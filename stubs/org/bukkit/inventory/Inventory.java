// Stand-in of the Bukkit API (stubs/).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
    final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public String getName() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    public int firstEmpty() { return Arrays.asList(items).indexOf(null); }

    /** Puts each item into the first empty slot; returns, by argument index, those that did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Nothing stacks onto similar items here, unlike Bukkit, which fills partial stacks
            // first and splits by maximum stack size.
            int slot = firstEmpty();
            if (slot < 0) left.put(i, add[i]);
            else items[slot] = add[i];
        }
        return left;
    }

    public void clear() { Arrays.fill(items, null); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < items.length; i++)
            if (items[i] != null) text.append("\n  ").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
