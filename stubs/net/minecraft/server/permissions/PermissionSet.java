package net.minecraft.server.permissions;

/** Stand-in for Minecraft's PermissionSet. */
public record PermissionSet(int level) {
    public boolean hasPermission(Permissions.Permission permission) {
        return level >= permission.level();
    }
}
