// Stand-in of Forge's FMLPaths: config/ in the game directory (system property gameDir, else run/).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        try {
            return Files.createDirectories(Path.of(System.getProperty("gameDir", "run"), "config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
