package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player; every player is in survival. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player() {
        super(EntityType.PLAYER);
    }

    public abstract Level level();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    public boolean isCreative() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public enum BedSleepingProblem { NOT_POSSIBLE_NOW }

    // SRG names forge1201 calls.
    public boolean m_7500_() { return isCreative(); }
    public boolean m_5833_() { return isSpectator(); }
    /**
     * Gives null; Minecraft always returns the player's profile.
     */
    public com.mojang.authlib.GameProfile m_36316_() { return null; }
}
