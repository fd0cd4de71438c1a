// Stand-in for the Minecraft server: slots of item stacks, up to 64 items a stack.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** Fills similar stacks, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            // Slots fill in index order, an empty one as soon as reached, unlike Bukkit, which
            // tops up partial similar stacks first.
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (slots[i] == null) {
                    slots[i] = items[n].clone();
                    slots[i].setAmount(0);
                }
                if (slots[i].isSimilar(items[n])) {
                    // Every type stacks to 64 here, unlike Bukkit, which uses each item's maximum
                    // stack size.
                    int moved = Math.min(amount, 64 - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Takes the items out of similar stacks; returns what was not there, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (items[n].isSimilar(slots[i])) {
                    int moved = Math.min(amount, slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() - moved);
                    amount -= moved;
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack s : slots) {
            if (item.isSimilar(s)) {
                amount -= s.getAmount();
            }
        }
        return amount <= 0;
    }
}
