package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        // Returns the item even at count zero; Minecraft returns air then.
        return item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    // SRG names forge1201 calls.
    public Item m_41720_() { return getItem(); }
    public int m_41613_() { return getCount(); }
}
