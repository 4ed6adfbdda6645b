package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentBuilder, written from this project's callers. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    protected Predicate<S> requirement = source -> true;
    protected Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return self();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public abstract CommandNode<S> build();

    /** Children are built only with their parent, so changes made after then() still count. */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        children.forEach(child -> node.addChild(child.build()));
        return node;
    }
}
