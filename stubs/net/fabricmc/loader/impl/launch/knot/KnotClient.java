// Stand-in for Fabric Loader's Knot launcher: runs the preLaunch entrypoints, then the game's main class.
package net.fabricmc.loader.impl.launch.knot;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class KnotClient {
    private KnotClient() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        // Knot builds its own class loader, while this stub depends on the JVM having already
        // installed one.
        if (!(ClassLoader.getSystemClassLoader() instanceof KnotClassLoader)) {
            throw new IllegalStateException("Start the JVM with -Djava.system.class.loader=" + KnotClassLoader.class.getName());
        }
        FabricLoader.getInstance().getEntrypoints("preLaunch", PreLaunchEntrypoint.class).forEach(PreLaunchEntrypoint::onPreLaunch);
        Class.forName("net.minecraft.client.main.Main", true, ClassLoader.getSystemClassLoader()).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
