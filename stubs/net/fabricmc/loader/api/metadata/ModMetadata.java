// Stand-in for Fabric Loader's ModMetadata: a mod's id and version.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public class ModMetadata {
    private final String id;
    private final String version;

    public ModMetadata(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public String getId() { return id; }
    public Version getVersion() { return () -> version; }
}
