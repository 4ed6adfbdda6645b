package net.minecraftforge.event;

/** Forge 1.20.1 RegisterCommandsEvent stand-in. */
public interface RegisterCommandsEvent {
    com.mojang.brigadier.CommandDispatcher<net.minecraft.commands.CommandSourceStack> getDispatcher();
}
