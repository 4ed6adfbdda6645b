package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's SimpleCommandExceptionType, written from this project's callers. */
public class SimpleCommandExceptionType {
    private final String message;

    public SimpleCommandExceptionType(String message) { this.message = message; }

    public CommandSyntaxException create() { return new CommandSyntaxException(message); }
}
