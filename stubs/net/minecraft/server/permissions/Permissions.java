package net.minecraft.server.permissions;

/** Stand-in for Minecraft's Permissions. */
public final class Permissions {
    public static final Permission COMMANDS_ADMIN = new Permission(3);

    public record Permission(int level) {
    }
}
