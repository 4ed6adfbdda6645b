package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemEntity. */
public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * Takes no level or position, unlike Minecraft's constructors.
     */
    public ItemEntity(ItemStack item) {
        super(EntityType.ITEM);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    // SRG names forge1201 calls.
    public ItemStack m_32055_() { return getItem(); }
}
