package net.minecraft.server.permissions;

/**
 * Stand-in for Minecraft's permission set: what an operator level grants.
 */
public record PermissionSet(int level) {
    public boolean hasPermission(Permissions.Permission permission) {
        return level >= permission.level();
    }
}
