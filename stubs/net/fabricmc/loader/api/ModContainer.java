// Stand-in for Fabric Loader's ModContainer: one mod's fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.fabricmc.loader.api.metadata.ModMetadata;

public class ModContainer {
    private final JsonObject json;

    ModContainer(JsonObject json) { this.json = json; }

    /**
     * A missing version reads as "0" in this stub, while Fabric rejects a fabric.mod.json that has
     * no version.
     */
    public ModMetadata getMetadata() { return new ModMetadata(json.get("id").getAsString(), json.has("version") ? json.get("version").getAsString() : "0"); }

    JsonArray getArray(String... path) {
        JsonObject object = json;
        for (int i = 0; i < path.length - 1; i++) {
            if (!object.has(path[i])) return new JsonArray();
            object = object.getAsJsonObject(path[i]);
        }
        return object.has(path[path.length - 1]) ? object.getAsJsonArray(path[path.length - 1]) : new JsonArray();
    }
}
