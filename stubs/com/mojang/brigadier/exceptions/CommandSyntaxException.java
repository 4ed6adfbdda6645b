package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's CommandSyntaxException: a plain message, with no exception types behind it. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
