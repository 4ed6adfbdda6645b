/*
 * Receives a player, an encounter title key and remaining charges.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.server.level.ServerPlayer;

public interface ProtectionNotifier {
    void notify(ServerPlayer player, String titleKey, int remainingCharges);
}
