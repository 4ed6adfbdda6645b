/*
 * Plays the objectives of the bundled default encounters through TestWorld. Each test starts an
 * encounter directly, kills mobs or moves items and positions, ticks the service, and reads how
 * encounters ended from the notice list, in the order they were sent.
 */
package com.ixvebex.omenwake.encounter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EncounterServiceTest {
    private final TestWorld w = new TestWorld();
    private final ServerPlayer p = w.player;

    private void assertEnded(String... encounterOutcomes) {
        // Notices read "title outcome". Cutting 19 characters drops the title's
        // "encounter.omenwake." prefix (9 + 1 + 8 + 1), leaving for example "fowl_temper
        // COMPLETED".
        assertEquals(List.of(encounterOutcomes), w.notices.stream().map(notice -> notice.substring(19)).toList());
    }

    @Test
    void defeatTargetCompletesWhenTheTargetDies() {
        w.start(p, "fowl_temper");
        // With a null killer, the target's death still completes the objective.
        w.kill(w.mobs("chicken").get(0), null);
        w.service.tick();
        assertEnded("fowl_temper COMPLETED");
    }

    @Test
    void clearWavesSpawnsTheNextWaveWhenOneIsCleared() {
        w.start(p, "the_night_watch");
        w.mobs("zombie").forEach(zombie -> w.kill(zombie, p));
        w.service.tick();
        // Clearing the first wave brings a second wave of six zombies. The encounter completes
        // only after that wave is cleared too.
        assertEquals(6, w.mobs("zombie").size());
        w.mobs("zombie").forEach(zombie -> w.kill(zombie, p));
        w.service.tick();
        assertEnded("the_night_watch COMPLETED");
    }

    @Test
    void deliverItemsTakesTheCountNearTheNpc() {
        w.start(p, "a_smiths_request");
        p.getInventory().add(new ItemStack(Items.IRON_INGOT, 5));
        w.service.tick();
        // Five ingots held and 2 left: the request takes three.
        assertEquals(2, p.getInventory().countItem(Items.IRON_INGOT));
        assertEnded("a_smiths_request COMPLETED");
    }

    @Test
    void chainedDeliveryGivesAtTheSenderAndTakesAtTheRecipient() {
        w.start(p, "carrot_emergency");
        // With the rabbit moved away, the first tick finds the player only near the sender, which
        // hands over five carrots. The player then joins the rabbit to deliver them.
        w.mobs("rabbit").get(0).setPos(20, 0, 0);
        w.service.tick();
        assertEquals(5, p.getInventory().countItem(Items.CARROT));
        p.setPos(20, 0, 0);
        w.service.tick();
        assertEquals(0, p.getInventory().countItem(Items.CARROT));
        assertEnded("carrot_emergency COMPLETED");
    }

    @Test
    void defendEntityCompletesWhenTheHostilesAreDead() {
        w.start(p, "dinner_is_served");
        w.mobs("zombie").forEach(zombie -> w.kill(zombie, null));
        w.service.tick();
        assertEnded("dinner_is_served COMPLETED");
    }

    @Test
    void timeUpEvadesButCompletesADefence() {
        w.start(p, "the_swarm");
        w.start(new ServerPlayer(w.level), "dinner_is_served");
        // 2400 ticks runs out both clocks. The kill objective ends as EVADED and the defence as
        // COMPLETED, with the defence's notice sent first.
        for (int i = 0; i < 2400; i++) w.service.tick();
        assertEnded("dinner_is_served COMPLETED", "the_swarm EVADED");
    }

    @Test
    void theOwnersDeathFails() {
        w.start(p, "the_swarm");
        // No tick is needed: the owner's death, passed to the adapter by kill, fails the encounter
        // at once.
        w.kill(p, null);
        assertEnded("the_swarm FAILED");
    }
}
