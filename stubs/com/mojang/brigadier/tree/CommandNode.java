package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Brigadier's CommandNode; a null type makes it a literal. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    /** Literals first, so a word argument cannot take a fixed word. */
    private final List<CommandNode<S>> children = new ArrayList<>();
    protected Predicate<S> requirement = source -> true;
    protected Command<S> command;

    protected CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** A same-named child absorbs node, keeping its requirement. */
    public CommandNode<S> addChild(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            if (child.name.equals(node.name)) {
                child.command = node.command != null ? node.command : child.command;
                node.children.forEach(child::addChild);
                return child;
            }
        }
        children.add(node.type == null ? 0 : children.size(), node);
        return node;
    }

    public Command<S> find(StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead() && command != null) {
            return command;
        }
        if (reader.getCursor() > 0 && reader.canRead()) {
            reader.skip(); // the space after this node's token; only the root starts at 0
        }
        int start = reader.getCursor();
        for (CommandNode<S> child : children) {
            reader.setCursor(start);
            if (reader.canRead() && child.requirement.test(source) && child.parse(reader, arguments)) {
                return child.find(reader, source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at position " + start);
    }

    private boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type == null) {
            if (!(reader.getRemaining() + " ").startsWith(name + " ")) {
                return false;
            }
            reader.setCursor(start + name.length());
            return true;
        }
        Object value = type.parse(reader);
        // A malformed argument throws at once here and ends the search. Brigadier records the
        // error and goes on trying the node's other children.
        if (reader.getCursor() == start || reader.canRead() && reader.peek() != ' ') {
            throw new CommandSyntaxException("Invalid value for argument '" + name + "' at position " + start);
        }
        arguments.put(name, value);
        return true;
    }
}
