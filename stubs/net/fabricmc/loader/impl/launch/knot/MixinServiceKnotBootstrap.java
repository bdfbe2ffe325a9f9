// Stand-in for Fabric Loader's mixin bootstrap and global property service.
package net.fabricmc.loader.impl.launch.knot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinServiceBootstrap;
import org.spongepowered.asm.service.IPropertyKey;

public class MixinServiceKnotBootstrap implements IMixinServiceBootstrap, IGlobalPropertyService {
    private static final Map<String, IPropertyKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new ConcurrentHashMap<>();

    @Override
    public String getName() { return "Knot"; }

    @Override
    public String getServiceClassName() { return MixinServiceKnot.class.getName(); }

    @Override
    public void bootstrap() {}

    @Override
    public IPropertyKey resolveKey(String name) {
        return KEYS.computeIfAbsent(name, key -> new IPropertyKey() {});
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }

    @Override
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    @Override
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        T value = getProperty(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = PROPERTIES.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
