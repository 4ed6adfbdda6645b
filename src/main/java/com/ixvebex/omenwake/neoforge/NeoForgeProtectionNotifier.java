/*
 * Tells a player's client that a protection charge was used, sending the title key and the number
 * of charges left as one payload.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.catalog.ProtectionConsumedPayload;
import com.ixvebex.omenwake.encounter.ProtectionNotifier;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgeProtectionNotifier implements ProtectionNotifier {
    @Override
    public void notify(ServerPlayer player, String titleKey, int remainingCharges) {
        // Only the player is null-checked; a zero or negative charge count is sent as given.
        Objects.requireNonNull(player);
        PacketDistributor.sendToPlayer(player, new ProtectionConsumedPayload(titleKey, remainingCharges));
    }
}
