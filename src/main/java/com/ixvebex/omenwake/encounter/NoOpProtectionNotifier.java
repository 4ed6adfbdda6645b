/*
 * Protection notifier whose method does nothing, ignoring the player, title key and charges.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.server.level.ServerPlayer;

public final class NoOpProtectionNotifier implements ProtectionNotifier {
    @Override
    public void notify(ServerPlayer player, String titleKey, int remainingCharges) {
    }
}
