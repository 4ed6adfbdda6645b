package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer. */
public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final String name;
    private final PermissionSet permissions;
    private final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        this(level, "Player", 0);
    }

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        this.level = level;
        this.name = name;
        this.permissions = new PermissionSet(permissionLevel);
    }

    @Override
    public ServerLevel level() {
        return level;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void sendSystemMessage(Component message) {
        // Keeps the text in a list for messages() instead of sending it to a client.
        messages.add(message.getString());
    }

    public List<String> messages() {
        return messages;
    }

    // SRG names forge1201 calls.
    public Component m_7755_() { return getName(); }
}
