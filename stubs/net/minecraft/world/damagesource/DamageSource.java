package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft's DamageSource, written from this project's callers: who caused the
 * damage, null for none.
 */
public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
