// Stand-in of Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new HashMap<>();

    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public <E extends V> E register(ResourceLocation id, E value) {
        // No frozen check here, unlike Forge's registry, which refuses registration once frozen.
        entries.put(id, value);
        return value;
    }
}
