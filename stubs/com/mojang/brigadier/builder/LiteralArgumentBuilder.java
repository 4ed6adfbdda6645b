/*
 * Has no getLiteral, unlike Brigadier.
 */
package com.mojang.brigadier.builder;

/** Stand-in for Brigadier's LiteralArgumentBuilder. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String name) {
        super(name, null);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
