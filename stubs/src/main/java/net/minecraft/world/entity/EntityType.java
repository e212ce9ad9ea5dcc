// Stand-in of Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", Wolf::new);
    public static final EntityType<Cat> CAT = new EntityType<>("cat", Cat::new);
    public static final EntityType<TamableAnimal> PARROT = new EntityType<>("parrot", TamableAnimal::new);
    public static final EntityType<LivingEntity> PIG = new EntityType<>("pig", LivingEntity::new);

    private final ResourceLocation id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String path, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = new ResourceLocation("minecraft", path);
        this.factory = factory;
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(ResourceLocation.m_135820_(id)).map(ForgeRegistries.ENTITY_TYPES::getValue);
    }

    public T m_20615_(Level level) {
        // No feature check here; Minecraft returns null when the type is not enabled in the level.
        return factory.apply(this, level);
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.id;
    }
}
