package net.minecraft.world.item;

/** Stand-in for Minecraft's Item; its identity is its registry id. */
public class Item {
}
