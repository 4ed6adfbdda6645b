package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Stand-in for NeoForge's own registries; only attachment types are registered by this mod.
 */
public final class NeoForgeRegistries {
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>();

    private NeoForgeRegistries() {
    }
}
