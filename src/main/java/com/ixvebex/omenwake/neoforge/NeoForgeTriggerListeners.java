/*
 * Subscribes to NeoForge game events and turns each one into a call on a single shared trigger
 * adapter. Most handlers first drop client-side, off-hand or otherwise unwanted cases. Instances
 * must be registered on the event bus as objects, because the handlers are instance methods that
 * use the injected adapter. The class keeps no state beyond that adapter.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.trigger.TriggerAdapter;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class NeoForgeTriggerListeners {
    private final TriggerAdapter adapter;

    public NeoForgeTriggerListeners(TriggerAdapter adapter) {
        this.adapter = Objects.requireNonNull(adapter);
    }

    @SubscribeEvent
    public void onBlockBreak(BreakBlockEvent event) {
        // Both checks must pass, so breaks by non-server players or on non-server levels are
        // ignored.
        if (event.getPlayer() instanceof ServerPlayer player && event.getLevel() instanceof ServerLevel level) {
            adapter.onBlockBroken(player, level, event.getPos(), event.getState());
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The event fires once per hand for a single click, so keeping only the main hand reports
        // each click once.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer player && event.getLevel() instanceof ServerLevel level) {
            // Creative and spectator players are skipped entirely.
            if (player.isCreative() || player.isSpectator()) {
                return;
            }
            BlockPos pos = event.getPos();
            // The state is read from the level at the clicked position; every qualifying main-hand
            // click on a block is forwarded here, whatever the block type.
            adapter.onContainerOpened(player, level, pos, level.getBlockState(pos));
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Forwarded for every living entity, players included, with no side check or filtering.
        adapter.onLivingEntityDeath(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public void onCanPlayerSleep(CanPlayerSleepEvent event) {
        // A null problem means the sleep check reported no obstacle, so only sleeps that pass the
        // check are reported, at the bed position.
        if (event.getEntity() instanceof ServerPlayer player && event.getPos() != null && event.getProblem() == null) {
            adapter.onSleepStarted(player, event.getPos());
        }
    }

    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Reports the player's current block position on waking, which is not necessarily the
            // bed position passed when sleep started.
            adapter.onSleepEnded(player, player.blockPosition());
        }
    }

    @SubscribeEvent
    public void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        adapter.onFurnaceOutputTaken(event.getEntity(), event.getSmelting());
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        adapter.onCraftingResultTaken(event.getEntity(), event.getCrafting());
    }

    @SubscribeEvent
    public void onItemFished(ItemFishedEvent event) {
        adapter.onFishCaught(event.getEntity());
    }

    @SubscribeEvent
    public void onItemPickup(ItemEntityPickupEvent.Post event) {
        ItemEntity itemEntity = event.getItemEntity();
        if (itemEntity == null) {
            return;
        }
        ItemStack stack = event.getOriginalStack();
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The picked-up amount is the original stack size minus what is still left on the item
        // entity; for example, 64 originally with 40 remaining gives 24.
        adapter.onItemPickedUp(event.getPlayer(), itemId, stack.getCount() - itemEntity.getItem().getCount());
    }
}
