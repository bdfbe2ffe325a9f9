/*
 * Lets callers invoke ranked$resetWorldCache by casting to this interface, without naming the
 * mixin.
 */
package com.pelbebex.client.vanillafix;

/**
 * Implemented by the client through MixinMinecraftClient.
 */
public interface WorldLeaveWorker {
    void ranked$resetWorldCache();
}
