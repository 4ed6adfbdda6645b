package net.minecraft.client.multiplayer;

/** Stand-in for the client's world; only its presence is checked. */
public class ClientLevel {
}
