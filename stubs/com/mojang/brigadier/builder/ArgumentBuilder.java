package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentBuilder, which is its own node. */
@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> extends CommandNode<S> {
    ArgumentBuilder(String name, ArgumentType<?> type) {
        super(name, type);
    }

    /**
     * Brigadier's then throws once a redirect is set; this stub has no redirects.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        addChild(argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
}
