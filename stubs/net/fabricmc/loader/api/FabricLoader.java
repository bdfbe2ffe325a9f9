// Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    ModContainer mod = new ModContainer(new JsonParser().parse(reader).getAsJsonObject());
                    mods.put(mod.getMetadata().getId(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }
    public boolean isModLoaded(String id) { return mods.containsKey(id); }
    public Collection<ModContainer> getAllMods() { return mods.values(); }
    public Path getGameDir() { return Paths.get("").toAbsolutePath(); }

    /** Makes one instance of each class that the mods name under the entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            // Only plain class-name strings are read in this stub, while Fabric also accepts
            // entrypoint objects that name an adapter and a value.
            for (JsonElement className : mod.getArray("entrypoints", key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(className.getAsString(), true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Entrypoint " + className + " could not be made", e);
                }
            }
        }
        return entrypoints;
    }

    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            // Each entry must be a config-name string in this stub, while Fabric also accepts
            // objects that name a config and an environment.
            mod.getArray("mixins").forEach(config -> configs.add(config.getAsString()));
        }
        return configs;
    }
}
