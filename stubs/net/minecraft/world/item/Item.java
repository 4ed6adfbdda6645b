package net.minecraft.world.item;

/**
 * Stand-in for a Minecraft item type; its identity is its registry id.
 */
public class Item {
}
