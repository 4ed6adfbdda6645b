package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Stand-in for Minecraft's LivingEntity, written from this project's callers: an entity that can
 * die. Dying only marks it; whoever kills it posts the death to the mod.
 */
public class LivingEntity extends Entity {
    private boolean dead;

    public LivingEntity(EntityType<?> type) {
        super(type);
    }

    public void die(DamageSource source) {
        dead = true;
    }

    public boolean isDeadOrDying() {
        return dead;
    }
}
