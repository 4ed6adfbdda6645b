package net.minecraftforge.event;

/** Forge 1.20.1 TickEvent stand-in. */
public class TickEvent {
    public Phase phase;
    public enum Phase { END }
    public static class ServerTickEvent extends TickEvent {
        /**
         * Gives null; Forge returns the ticking server.
         */
        public net.minecraft.server.MinecraftServer getServer() { return null; }
    }
    public static class ClientTickEvent extends TickEvent {}
}
