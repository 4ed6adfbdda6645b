package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.attachment.AttachmentType;

/** Stand-in for Minecraft's Entity. */
public class Entity {
    private final EntityType<?> type;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private boolean removed;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** A joining player keeps its id, so its saved data finds it again. */
    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        @SuppressWarnings("unchecked")
        T value = (T) attachments.computeIfAbsent(type.get(), AttachmentType::defaultValue);
        return value;
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }

    public Map<AttachmentType<?>, Object> attachments() {
        return attachments;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    // SRG names forge1201 calls.
    public UUID m_20148_() { return getUUID(); }
    /**
     * Gives null; Forge's getPersistentData always gives a tag.
     */
    public net.minecraft.nbt.CompoundTag getPersistentData() { return null; }
}
