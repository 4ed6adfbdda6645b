package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/** Stand-in for Minecraft's LivingEntity. */
public class LivingEntity extends Entity {
    private boolean dead;

    public LivingEntity(EntityType<?> type) {
        super(type);
    }

    public void die(DamageSource source) {
        dead = true;
        // Posted after the flag is set; canceling it stops nothing.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    public boolean isDeadOrDying() {
        return dead;
    }
}
