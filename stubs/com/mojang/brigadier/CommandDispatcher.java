package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher, written from this project's callers.
 * A root literal registered twice is merged into the first, which keeps its requirement.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = walk(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Tries literals before arguments, so a fixed word is not swallowed by a word argument,
     * and backtracks so the first full match wins; a child failing its requirement is not visible.
     */
    private Command<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead() && node.getCommand() != null) {
            return node.getCommand();
        }
        if (node != root && reader.canRead()) {
            reader.skip(); // the space that nodes are made to end at
        }
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        children.sort(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)));
        for (CommandNode<S> child : children) {
            reader.setCursor(start);
            Map<String, Object> attempt = new HashMap<>(arguments);
            try {
                if (reader.canRead() && child.canUse(source) && child.parse(reader, attempt)) {
                    Command<S> command = walk(child, reader, source, attempt);
                    arguments.putAll(attempt);
                    return command;
                }
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure != null ? failure
                : new CommandSyntaxException("Unknown or incomplete command at position " + start);
    }
}
