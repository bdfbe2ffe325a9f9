// Stand-in for Minecraft 1.16.1's LevelStorage (class_32): one folder a world under the saves folder.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;

public class class_32 {
    private final Path savesDirectory;

    public class_32(Path savesDirectory) { this.savesDirectory = savesDirectory; }
    public Path method_19636() { return savesDirectory; }
    public boolean method_230(String name) { return Files.isDirectory(savesDirectory.resolve(name)); }

    public class_5143 method_27002(String name) throws IOException { return new class_5143(Files.createDirectories(savesDirectory.resolve(name))); }

    public static class class_5143 implements AutoCloseable {
        private final Path directory;

        private class_5143(Path directory) { this.directory = directory; }

        public void method_27015() throws IOException { FileUtils.deleteDirectory(directory.toFile()); }

        /**
         * Minecraft's session locks the world folder and releases the lock here; this stub takes
         * no lock, so close does nothing.
         */
        @Override
        public void close() throws IOException {}
    }
}
