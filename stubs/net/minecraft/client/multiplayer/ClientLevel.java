package net.minecraft.client.multiplayer;

/**
 * Stand-in for the client's copy of the world; only its presence is checked.
 */
public class ClientLevel {
}
