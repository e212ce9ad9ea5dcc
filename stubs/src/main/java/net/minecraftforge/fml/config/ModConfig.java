// Stand-in of Forge's ModConfig.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    /**
     * Only COMMON in this stub, whereas Forge also has CLIENT and SERVER types.
     */
    public enum Type { COMMON }

    /** Reads config/<modid>-<type>.toml. */
    public void load() {
        spec.load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
