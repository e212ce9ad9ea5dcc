/*
 * Collar item that carries a tamed pet as data. createFromEntity snapshots a pet into a PetData
 * tag holding its entity data, type id, optional custom name and collar colour, and spawnPet and
 * the tooltip read that tag back. The collar colour comes from providers registered by type, then
 * the wolf or cat collar colour, then a fixed default; getCollarColor returns the stored value. A
 * stack without PetData counts as an empty collar throughout.
 */
package com.example.angelcollars;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PetCollarItem extends Item {
    public PetCollarItem(Properties properties) {
        super(properties);
    }
    
    /**
     * Removes the keys that tie the saved data to the old instance and its place in the world,
     * such as its UUID, position, motion, fire and passengers, so a revived copy does not carry
     * them over. The type is stored as its registry id string, for example 'minecraft:wolf', which
     * the revive code looks up again.
     */
    public static ItemStack createFromEntity(TamableAnimal pet) {
        ItemStack stack = new ItemStack(ModItems.PET_COLLAR.get());
        
        CompoundTag entityTag = pet.serializeNBT();
        entityTag.m_128473_("UUID");
        entityTag.m_128473_("Pos");
        entityTag.m_128473_("Motion");
        entityTag.m_128473_("Rotation");
        entityTag.m_128473_("FallDistance");
        entityTag.m_128473_("Fire");
        entityTag.m_128473_("Air");
        entityTag.m_128473_("OnGround");
        entityTag.m_128473_("Invulnerable");
        entityTag.m_128473_("Leash");
        entityTag.m_128473_("Passengers");
        
        CompoundTag collarData = new CompoundTag();
        collarData.m_128365_("EntityData", entityTag);
        collarData.m_128359_("EntityType", EntityType.m_20613_(pet.m_6095_()).toString());
        
        // DisplayName is only stored for pets with a custom name, so the tooltip shows no name
        // line for unnamed pets.
        if (pet.m_8077_()) {
            collarData.m_128359_("DisplayName", pet.m_7770_().getString());
        }
        
        collarData.m_128405_("CollarColor", getCollarColorFromPet(pet));
        
        stack.m_41700_("PetData", collarData);
        return stack;
    }
    
    /**
     * Keyed by entity type, so registering a type again replaces its provider; CollarColorConfig
     * fills it during setup.
     */
    private static final Map<EntityType<?>, Function<TamableAnimal, Integer>> CUSTOM_COLOR_PROVIDERS = new HashMap<>();
    
    public static void registerCollarColor(EntityType<?> type, Function<TamableAnimal, Integer> provider) {
        CUSTOM_COLOR_PROVIDERS.put(type, provider);
    }
    
    private static int getCollarColorFromPet(TamableAnimal pet) {
        EntityType<?> type = pet.m_6095_();
        
        // A registered provider wins over the built-in wolf and cat rules.
        if (CUSTOM_COLOR_PROVIDERS.containsKey(type)) {
            return CUSTOM_COLOR_PROVIDERS.get(type).apply(pet);
        }
        
        if (pet instanceof Wolf wolf) {
            return wolf.m_30428_().m_41071_();
        } else if (pet instanceof Cat cat) {
            return cat.m_28166_().m_41071_();
        }
        
        return 0xB3312C;
    }
    
    /**
     * Collars without PetData or without a stored CollarColor get the same fallback as pets with
     * no known colour.
     */
    public static int getCollarColor(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("PetData")) {
            return 0xB3312C;
        }
        
        CompoundTag collarData = stack.m_41783_().m_128469_("PetData");
        if (collarData.m_128441_("CollarColor")) {
            return collarData.m_128451_("CollarColor");
        }
        
        return 0xB3312C;
    }
    
    /**
     * Revives the pet one block above pos, centred, with full health, and returns true only if the
     * level accepted the entity; sound and particles play only then. For pos (0, 70, 0) the pet
     * appears at (0.5, 71, 0.5). Unlike the anchor and bed paths it does not shrink the collar, so
     * using it up is left to the caller.
     */
    public static boolean spawnPet(Level level, Player player, ItemStack collar, BlockPos pos) {
        if (!collar.m_41782_() || !collar.m_41783_().m_128441_("PetData")) {
            return false;
        }
        
        CompoundTag collarData = collar.m_41783_().m_128469_("PetData");
        
        Optional<EntityType<?>> optionalType = EntityType.m_20632_(collarData.m_128461_("EntityType"));
        if (optionalType.isEmpty()) {
            return false;
        }
        
        Entity entity = optionalType.get().m_20615_(level);
        if (entity == null) {
            return false;
        }
        
        CompoundTag entityData = collarData.m_128469_("EntityData");
        // Loaded before health and position are set, so those later calls are not overwritten by
        // stored values.
        entity.m_20258_(entityData);
        
        if (entity instanceof LivingEntity living) {
            living.m_21153_(living.m_21233_());
        }
        
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        
        if (level.m_7967_(entity)) {
            // Particles are sent only on the server side, which forwards them to nearby clients.
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                RandomSource random = level.f_46441_;
                for (int i = 0; i < 10; i++) {
                    serverLevel.m_8767_(ParticleTypes.f_123755_,
                        entity.m_20208_(0.75),
                        entity.m_20187_(),
                        entity.m_20262_(0.75),
                        1,
                        random.m_188583_() * 0.025,
                        random.m_188583_() * 0.025,
                        random.m_188583_() * 0.025,
                        0.0
                    );
                }
            }
            
            level.m_5594_(null, pos, SoundEvents.f_12377_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("PetData")) {
            tooltip.add(Component.m_237113_("Empty").m_130940_(ChatFormatting.GRAY));
        } else {
            CompoundTag collarData = stack.m_41783_().m_128469_("PetData");
            
            if (collarData.m_128441_("DisplayName")) {
                tooltip.add(Component.m_237113_(collarData.m_128461_("DisplayName"))
                        .m_130940_(ChatFormatting.AQUA));
            }
            
            if (collarData.m_128441_("EntityType")) {
                String entityType = collarData.m_128461_("EntityType");
                tooltip.add(Component.m_237113_(formatEntityType(entityType))
                        .m_130940_(ChatFormatting.GRAY));
            }
        }
    }
    
    /**
     * Drops the namespace and capitalises each underscore-separated word, so
     * 'minecraft:snow_golem' becomes 'Snow Golem'. Empty words from doubled underscores are kept,
     * so 'a__b' becomes 'A  B' with two spaces.
     */
    private static String formatEntityType(String entityTypeKey) {
        String path = entityTypeKey.contains(":") 
            ? entityTypeKey.substring(entityTypeKey.indexOf(':') + 1)
            : entityTypeKey;
        
        return Arrays.stream(path.split("_"))
            .map(word -> word.isEmpty() ? word : 
                Character.toUpperCase(word.charAt(0)) + word.substring(1))
            .collect(Collectors.joining(" "));
    }
}
