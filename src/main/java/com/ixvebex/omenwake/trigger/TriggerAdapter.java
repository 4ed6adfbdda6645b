package com.ixvebex.omenwake.trigger;

import com.ixvebex.omenwake.encounter.EncounterService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Turns the loaders' game events into triggers, so all loaders give an event one meaning. Only
 * server players trigger, so client-side copies of an event are ignored.
 */
public final class TriggerAdapter {
    private final TriggerDispatcher dispatcher;
    private final EncounterService encounterService;

    public TriggerAdapter(TriggerDispatcher dispatcher, EncounterService encounterService) {
        this.dispatcher = dispatcher;
        this.encounterService = encounterService;
    }

    public void onBlockBroken(ServerPlayer player, ServerLevel level, BlockPos pos, BlockState state) {
        trigger(player, TriggerType.BLOCK_BROKEN, blockId(state), pos, 1);
    }

    /**
     * Listeners pass every right-clicked block; only a container opens.
     */
    public void onContainerOpened(ServerPlayer player, ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof Container) trigger(player, TriggerType.CONTAINER_OPENED, blockId(state), pos, 1);
    }

    /**
     * Encounters see a death first, so a kill that ends one counts before it can start another.
     */
    public void onLivingEntityDeath(LivingEntity entity, DamageSource source) {
        encounterService.onEntityDeath(entity, source);
        if (source.getEntity() instanceof ServerPlayer killer) {
            trigger(killer, TriggerType.ENTITY_KILLED, BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.blockPosition(), 1);
        }
    }

    public void onSleepStarted(ServerPlayer player, BlockPos pos) {
        trigger(player, TriggerType.SLEEP_STARTED, blockId(player.level().getBlockState(pos)), pos, 1);
    }

    public void onSleepEnded(ServerPlayer player, BlockPos pos) {
        trigger(player, TriggerType.SLEEP_ENDED, blockId(player.level().getBlockState(pos)), pos, 1);
    }

    public void onFurnaceOutputTaken(Player player, ItemStack stack) {
        trigger(player, TriggerType.FURNACE_OUTPUT_TAKEN, itemId(stack), null, stack.getCount());
    }

    public void onCraftingResultTaken(Player player, ItemStack stack) {
        trigger(player, TriggerType.CRAFTING_RESULT_TAKEN, itemId(stack), null, stack.getCount());
    }

    /**
     * The event names no catch, so the subject is what the main hand holds: the rod.
     */
    public void onFishCaught(Player player) {
        trigger(player, TriggerType.FISH_CAUGHT, itemId(player.getMainHandItem()), null, 1);
    }

    public void onItemPickedUp(Player player, Identifier itemId, int count) {
        trigger(player, TriggerType.ITEM_PICKED_UP, itemId, null, count);
    }

    /**
     * A null position means where the player stands.
     */
    private void trigger(Player player, TriggerType type, Identifier subject, BlockPos pos, int count) {
        if (player instanceof ServerPlayer serverPlayer) {
            dispatcher.dispatch(new TriggerContext(serverPlayer, type, subject, pos == null ? serverPlayer.blockPosition() : pos,
                    serverPlayer.level(), new TriggerData(count)), TriggerProvenance.NORMAL);
        }
    }

    private static Identifier blockId(BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock());
    }

    private static Identifier itemId(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem());
    }
}
