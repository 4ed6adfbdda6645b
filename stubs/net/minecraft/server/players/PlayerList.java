package net.minecraft.server.players;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Stand-in for Minecraft's player list; saves attachments on leave and restores them on join. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Map<AttachmentType<?>, JsonElement>> saved = new HashMap<>();

    public List<ServerPlayer> getPlayers() {
        // Returns a copy; Minecraft hands back its live list.
        return List.copyOf(players);
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }

    public void placeNewPlayer(ServerPlayer player) {
        saved.getOrDefault(player.getUUID(), Map.of()).forEach((type, data) -> player.attachments().put(type, type.load(data)));
        players.add(player);
        player.level().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        Map<AttachmentType<?>, JsonElement> data = new HashMap<>();
        player.attachments().forEach((type, value) -> {
            JsonElement encoded = type.save(value);
            if (encoded != null) data.put(type, encoded);
        });
        // Saved data lives only in this map, not on disk, and is lost with the PlayerList.
        saved.put(player.getUUID(), data);
        players.remove(player);
        player.discard();
    }

    // SRG names forge1201 calls.
    public List<ServerPlayer> m_11314_() { return getPlayers(); }
    public ServerPlayer m_11259_(UUID id) { return getPlayer(id); }
}
