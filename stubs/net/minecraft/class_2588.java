// Stand-in for Minecraft 1.16.1's TranslatableText (class_2588): English from each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class class_2588 extends class_5250 {
    private static Map<String, String> LANGUAGE = null;
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    private static synchronized Map<String, String> getLanguage() {
        if (LANGUAGE == null) {
            LANGUAGE = new HashMap<>();
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                try (InputStream stream = ClassLoader.getSystemResourceAsStream("assets/" + mod.getMetadata().getId() + "/lang/en_us.json")) {
                    if (stream != null) LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return LANGUAGE;
    }

    @Override
    protected String asString() {
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof class_2561 ? ((class_2561) args[i]).getString() : args[i];
        // Uses String.format and flattens text arguments to plain strings, where the game parses
        // the format itself and keeps them as styled parts.
        return String.format(getLanguage().getOrDefault(key, key), strings);
    }
}
