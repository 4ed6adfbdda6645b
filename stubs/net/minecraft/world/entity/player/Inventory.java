package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's player Inventory. */
public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) {
        // Appends a new slot every time and returns true; Minecraft merges stacks and fails when
        // full.
        return items.add(stack);
    }

    /** The first slot, as for a player who never scrolled the hotbar. */
    public ItemStack getSelectedItem() {
        return items.isEmpty() ? ItemStack.EMPTY : items.get(0);
    }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    public void removeItem(Item item, int count) {
        for (ItemStack stack : items) {
            int taken = stack.getItem() == item ? Math.min(count, stack.getCount()) : 0;
            stack.shrink(taken);
            count -= taken;
        }
    }
}
