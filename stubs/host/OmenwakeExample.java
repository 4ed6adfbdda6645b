package host;

import com.ixvebex.omenwake.neoforge263.OmenwakeNeoForge263;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Runs the NeoForge 26.3 entry on the stand-in host and prints the results. */
public final class OmenwakeExample {
    public static void main(String[] args) throws Exception {
        FMLPaths.CONFIGDIR.set(Files.createTempDirectory("omenwake-config"));
        FMLEnvironment.setDist(Dist.CLIENT);
        IEventBus modBus = BusBuilder.builder().build();
        new OmenwakeNeoForge263(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent());

        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer player = new ServerPlayer(server.overworld(), "Alex", 4);
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer(player.getUUID());
        client.level = new ClientLevel();
        server.getPlayerList().placeNewPlayer(player);
        server.tick();

        server.runCommand(player, "omenwake trigger Alex block_broken minecraft:oak_log");
        for (Entity entity : server.overworld().getAllEntities()) {
            if (entity instanceof LivingEntity mob && entity != player) mob.die(new DamageSource(player));
        }
        server.tick();
        keys.getMappings().get(0).click();
        client.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.render(graphics, 0, 0, 0);
        server.stop();

        System.out.println("== Chat of " + player.getName().getString());
        player.messages().forEach(System.out::println);
        System.out.println("== Client messages");
        client.player.messages().forEach(System.out::println);
        System.out.println("== Catalog screen");
        graphics.drawn().forEach(System.out::println);
    }
}
