// Stand-in for Fabric Loader's Knot class loader: defines the game's and the mod's classes with the mixins applied.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;

import org.apache.commons.io.IOUtils;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

import com.bawnorton.mixinsquared.HandlerSelector;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

/**
 * Made the JVM's system class loader with -Djava.system.class.loader. Mixin, with the MixinExtras and MixinSquared
 * extensions, is booted at the first class it transforms; everything outside the game and the mod is left to the parent.
 */
public class KnotClassLoader extends ClassLoader {
    static IMixinTransformerFactory transformerFactory;
    private IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    public KnotClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only classes in these two packages get mixins in this stub, while Knot transforms every
        // game and mod class.
        if (!name.startsWith("net.minecraft.") && !name.startsWith("com.pelbebex.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = getClassBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = getTransformer().transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    static byte[] getClassBytes(String name) {
        try (InputStream stream = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            return stream == null ? null : IOUtils.toByteArray(stream);
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized IMixinTransformer getTransformer() {
        if (transformer == null) {
            try {
                MixinBootstrap.init();
                FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin could not be started", e);
            }
            transformer = transformerFactory.createTransformer();
            MixinExtrasBootstrap.init();
            HandlerSelector.init();
        }
        return transformer;
    }
}
