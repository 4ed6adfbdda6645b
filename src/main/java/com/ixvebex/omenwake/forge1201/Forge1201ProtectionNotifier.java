/*
 * Sends a player how many protection charges remain by forwarding to the mod's network channel,
 * rejecting a null player up front.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.encounter.ProtectionNotifier;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

public final class Forge1201ProtectionNotifier implements ProtectionNotifier {
    @Override
    public void notify(ServerPlayer player, String titleKey, int remainingCharges) {
        Forge1201Network.sendProtection(Objects.requireNonNull(player), titleKey, remainingCharges);
    }
}
