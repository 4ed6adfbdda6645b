/*
 * Turns Forge gameplay events into calls on the trigger adapter. Block break, block right-click
 * and sleep are reported only for server-side players, and break and right-click also need a
 * server level. Deaths, smelting, crafting, fishing and pickups go to the adapter without checking
 * which side the event fired on. The handlers run only while an instance is registered on the
 * Forge event bus.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.trigger.TriggerAdapter;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class Forge1201TriggerListeners {
    /**
     * Every event is routed to this one adapter, which must be non-null at construction.
     */
    private final TriggerAdapter adapter;

    public Forge1201TriggerListeners(TriggerAdapter adapter) {
        this.adapter = Objects.requireNonNull(adapter);
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Events raised client-side or by non-server players are ignored.
        if (event.getPlayer() instanceof ServerPlayer player
            && event.getLevel() instanceof ServerLevel level) {
            adapter.onBlockBroken(player, level, event.getPos(), event.getState());
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main hand is reported, so one right-click is not counted once per hand. Creative
        // and spectator players are skipped.
        if (event.getHand() != InteractionHand.MAIN_HAND
            || !(event.getEntity() instanceof ServerPlayer player)
            || !(event.getLevel() instanceof ServerLevel level)
            || player.m_7500_()
            || player.m_5833_()) {
            return;
        }
        // Every qualifying main-hand right-click on any block is reported, and the adapter gets
        // the block state read from the level at that position.
        adapter.onContainerOpened(player, level, event.getPos(), level.m_8055_(event.getPos()));
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Forwarded for every living entity, not only players, together with the damage source.
        adapter.onLivingEntityDeath(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public void onSleepStarted(PlayerSleepInBedEvent event) {
        // Only server-side players are passed on, with the bed position from the event.
        if (event.getEntity() instanceof ServerPlayer player) {
            adapter.onSleepStarted(player, event.getPos());
        }
    }

    @SubscribeEvent
    public void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        // Passes the event's player and resulting stack with no side or game mode filter.
        adapter.onFurnaceOutputTaken(event.getEntity(), event.getSmelting());
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        adapter.onCraftingResultTaken(event.getEntity(), event.getCrafting());
    }

    @SubscribeEvent
    public void onItemFished(ItemFishedEvent event) {
        // Only the player is passed on, so the adapter does not learn which items were caught.
        adapter.onFishCaught(event.getEntity());
    }

    @SubscribeEvent
    public void onItemPickup(EntityItemPickupEvent event) {
        ItemEntity entity = event.getItem();
        // A pickup event with no item entity is ignored. The item's registry key and the stack's
        // count are read when the event fires.
        if (entity != null) {
            ItemStack stack = entity.m_32055_();
            adapter.onItemPickedUp(event.getEntity(), BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()), stack.m_41613_());
        }
    }
}
