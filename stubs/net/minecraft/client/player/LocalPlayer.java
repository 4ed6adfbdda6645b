package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;

/** Stand-in for the client's player. */
public class LocalPlayer {
    private final UUID id;
    private final List<String> messages = new ArrayList<>();

    public LocalPlayer(UUID id) {
        this.id = id;
    }

    public UUID getUUID() {
        return id;
    }

    /**
     * Ignores overlay; the real client shows overlay messages above the hotbar, not in chat.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message.getString());
    }

    public List<String> messages() {
        return messages;
    }

    // SRG names forge1201 calls.
    public void m_5661_(Component message, boolean overlay) { displayClientMessage(message, overlay); }
}
