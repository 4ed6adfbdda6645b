package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's EntityArgument for players: a name or @a. */
public final class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType("No player was found");

    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static EntityArgument players() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) {
        StringBuilder token = new StringBuilder();
        while (reader.canRead() && reader.peek() != ' ') {
            token.append(reader.peek());
            reader.skip();
        }
        return token.toString();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // With @a and several players online, this takes the first one, while Minecraft's player()
        // argument rejects a selector that can match more than one player.
        return getPlayers(context, name).iterator().next();
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> online = context.getSource().getServer().getPlayerList().getPlayers();
        List<ServerPlayer> found = selector.equals("@a") ? online
                : online.stream().filter(player -> player.getName().getString().equals(selector)).toList();
        if (found.isEmpty()) {
            throw NO_PLAYERS.create();
        }
        return found;
    }
}
