// Stand-in of Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /** The mod being constructed and its configs, for the loader. */
    public static String modId;
    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    public static ModLoadingContext get() {
        return new ModLoadingContext();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        CONFIGS.add(new ModConfig(type, spec, modId));
    }
}
