// Stand-in for Fabric API's EventFactory: only its profiling switch.
package net.fabricmc.fabric.api.event;

public final class EventFactory {
    private static boolean profilingEnabled = true;

    private EventFactory() {}
}
