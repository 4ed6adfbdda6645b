package com.mojang.authlib;

/** authlib GameProfile stand-in. */
public interface GameProfile { String getName(); }
