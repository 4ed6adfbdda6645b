package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.catalog.PlayerEncounterData;
import com.ixvebex.omenwake.catalog.PlayerEncounterDataRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Keeps progress in a data attachment on the player, which NeoForge saves with the player through
 * PlayerEncounterData.CODEC. Like the Forge 1.20.1 repository, it caches every player seen and
 * writes through to the attachment only while the player is tracked as online.
 */
public final class NeoForgePlayerEncounterDataRepository implements PlayerEncounterDataRepository {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "omenwake");
    private static final Supplier<AttachmentType<PlayerEncounterData>> ENCOUNTER_DATA = ATTACHMENT_TYPES.register(
            "encounter_data",
            () -> AttachmentType.builder(PlayerEncounterData::empty).serialize(PlayerEncounterData.CODEC).build());

    private final Map<UUID, PlayerEncounterData> cache = new HashMap<>();
    private final Map<UUID, ServerPlayer> onlinePlayers = new HashMap<>();

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    /**
     * Reads the attachment, so the data saved with the player is what the cache starts from.
     */
    public void track(ServerPlayer player) {
        onlinePlayers.put(player.getUUID(), player);
        cache.put(player.getUUID(), player.getData(ENCOUNTER_DATA));
    }

    /**
     * Only the online handle is dropped; get keeps answering from the cache after logout.
     */
    public void untrack(ServerPlayer player) {
        onlinePlayers.remove(player.getUUID());
    }

    public ServerPlayer onlinePlayer(UUID playerId) {
        return onlinePlayers.get(playerId);
    }

    @Override
    public PlayerEncounterData get(UUID playerId) {
        return cache.getOrDefault(playerId, PlayerEncounterData.empty());
    }

    @Override
    public void set(UUID playerId, PlayerEncounterData data) {
        cache.put(playerId, data);
        ServerPlayer player = onlinePlayers.get(playerId);
        if (player != null) {
            player.setData(ENCOUNTER_DATA, data);
        }
    }
}
