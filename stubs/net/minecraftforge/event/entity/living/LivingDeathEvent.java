package net.minecraftforge.event.entity.living;

/** Forge 1.20.1 LivingDeathEvent stand-in. */
public interface LivingDeathEvent {
    net.minecraft.world.entity.LivingEntity getEntity();
    net.minecraft.world.damagesource.DamageSource getSource();
}
