// Stand-in of Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // Unlike Forge, only these four entity types are present.
        for (EntityType<?> type : List.of(EntityType.WOLF, EntityType.CAT, EntityType.PARROT, EntityType.PIG)) {
            ENTITY_TYPES.register(EntityType.m_20613_(type), type);
        }
    }
}
