package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's CommandDispatcher. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = LiteralArgumentBuilder.literal("");

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // A repeated name returns the existing merged node; Brigadier returns the newly built one.
        return root.addChild(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        return root.find(new StringReader(input), source, arguments).run(new CommandContext<>(source, arguments));
    }
}
