package net.minecraft.world.entity;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's EntityType. */
public final class EntityType<T extends Entity> {
    /** Players join and items drop: create gives null. */
    public static final EntityType<Player> PLAYER = register("player", null);
    public static final EntityType<ItemEntity> ITEM = register("item", null);

    static {
        for (String path : List.of("skeleton", "zombie", "vindicator", "pillager", "silverfish", "cave_spider", "chicken",
                "villager", "zombified_piglin", "drowned", "phantom", "rabbit", "parrot")) {
            // Each of these types makes a plain LivingEntity, not its own mob class.
            register(path, LivingEntity::new);
        }
    }

    private final Function<EntityType<T>, T> factory;

    private EntityType(Function<EntityType<T>, T> factory) {
        this.factory = factory;
    }

    public T create(ServerLevel level) {
        return factory == null ? null : factory.apply(this);
    }

    private static <T extends Entity> EntityType<T> register(String path, Function<EntityType<T>, T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(path, new EntityType<>(factory));
    }
}
