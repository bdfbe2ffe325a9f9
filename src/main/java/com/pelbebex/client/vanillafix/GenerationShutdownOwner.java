/*
 * Lets callers invoke ranked$shutdown by casting to this interface, without naming the mixin.
 */
package com.pelbebex.client.vanillafix;

/**
 * Implemented by the integrated server through MixinIntegratedServer.
 */
public interface GenerationShutdownOwner {
    void ranked$shutdown();
}
