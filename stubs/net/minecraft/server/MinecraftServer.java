package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Stand-in for the game server, on one thread. */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    private final PackRepository packRepository = new PackRepository();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public void start() {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        reloadResources(packRepository.getSelectedIds()).join();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public PackRepository getPackRepository() {
        return packRepository;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the caller's thread; Minecraft queues it for the server thread
        // when called from another thread.
        task.run();
    }

    public CompletableFuture<Void> reloadResources(Collection<String> selectedPacks) {
        AddServerReloadListenersEvent event = NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent());
        return CompletableFuture.allOf(event.getListeners().stream()
                .map(listener -> listener.reload(null, Runnable::run, Runnable::run))
                .toArray(CompletableFuture[]::new));
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void runCommand(ServerPlayer player, String command) {
        try {
            commands.execute(command, new CommandSourceStack(this, player));
        } catch (CommandSyntaxException exception) {
            player.sendSystemMessage(Component.literal(exception.getMessage()));
        }
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
    }

    // SRG names forge1201 calls.
    public PlayerList m_6846_() { return getPlayerList(); }
}
