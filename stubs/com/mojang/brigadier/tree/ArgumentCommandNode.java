package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentCommandNode, written from this project's callers. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
        this.type = type;
    }

    /** The value must be non-empty and end at a space or the end of the line. */
    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        T value = type.parse(reader);
        if (reader.getCursor() == start || reader.canRead() && reader.peek() != ' ') {
            throw new CommandSyntaxException("Invalid value for argument '" + name + "' at position " + start);
        }
        arguments.put(name, value);
        return true;
    }
}
