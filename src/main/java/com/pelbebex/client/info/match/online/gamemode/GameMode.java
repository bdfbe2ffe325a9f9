/*
 * Makes GameMode polymorphic in Gson. Writing serializes the concrete subclass and adds a type
 * property taken from TYPES; reading uses that property to pick the subclass to build. The factory
 * answers only for the exact GameMode type. As a result, the inner calls on subclasses go to
 * Gson's reflective adapters rather than back into this one, which keeps them from recursing.
 */
package com.pelbebex.client.info.match.online.gamemode;

import com.google.common.collect.ImmutableBiMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A match's game mode. In JSON its "type" names the class.
 */
public abstract class GameMode {
    private static final ImmutableBiMap<String, Class<? extends GameMode>> TYPES = ImmutableBiMap.of("scout_route", ScoutRouteGameMode.class);

    public static final TypeAdapterFactory GSON_ADAPTER = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Comparing the raw type exactly, rather than with isAssignableFrom, is what lets the
            // subclass calls below fall through to other adapters.
            if (type.getRawType() != GameMode.class) return null;
            // nullSafe wraps the adapter, so JSON null reads as a null GameMode and a null value
            // is written as JSON null; read and write never receive null themselves.
            return (TypeAdapter<T>) new TypeAdapter<GameMode>() {
                @Override
                public void write(JsonWriter out, GameMode value) throws IOException {
                    JsonObject object = gson.toJsonTree(value).getAsJsonObject();
                    // For a ScoutRouteGameMode this adds type scout_route next to its three
                    // boolean fields.
                    object.addProperty("type", TYPES.inverse().get(value.getClass()));
                    gson.toJson(object, out);
                }

                @Override
                public GameMode read(JsonReader in) {
                    JsonObject object = new JsonParser().parse(in).getAsJsonObject();
                    Class<? extends GameMode> modeClass = TYPES.get(object.get("type").getAsString());
                    // A type name missing from TYPES yields null instead of an exception.
                    return modeClass == null ? null : gson.fromJson(object, modeClass);
                }
            }.nullSafe();
        }
    };
}
