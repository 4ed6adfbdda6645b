package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's SimpleCommandExceptionType. */
public record SimpleCommandExceptionType(String message) {
    /**
     * Builds the exception from a plain String, while Brigadier's exception type holds a Message.
     */
    public CommandSyntaxException create() {
        return new CommandSyntaxException(message);
    }
}
