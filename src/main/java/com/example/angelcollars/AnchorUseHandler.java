/*
 * Turns a right click with a filled pet collar on a respawn anchor in the Nether, or on a bed in
 * the Overworld when config allows it, into a revival of the stored pet. onRightClickBlock picks
 * the path and cancels the interaction so the block's own use does not run. The two revive methods
 * rebuild the entity through getPetEntityFromStack and place it on top of the clicked block at
 * full health. They add it to the world, and only after that spend the anchor charge, play the
 * sound, send particles and use up the collar.
 */
package com.example.angelcollars;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AngelCollarsMod.MOD_ID)
public class AnchorUseHandler {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        // Any other item returns at once, so ordinary anchor and bed use is untouched.
        if (!(stack.m_41720_() instanceof PetCollarItem)) {
            return;
        }
        
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Player player = event.getEntity();
        
        if (state.m_60734_() instanceof RespawnAnchorBlock) {
            // Anchor revival only works in the Nether; in any other dimension the event is left
            // alone.
            if (level.m_46472_() == Level.f_46429_) {
                // Cancelled before the revive attempt, so the anchor's own use is blocked even
                // when the collar holds no pet or the pet cannot be spawned.
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                reviveOnRespawnAnchor(level, pos, state, stack, player);
            }
        }
        else if (CollarConfig.allowBedRevival && state.m_60734_() instanceof BedBlock) {
            if (level.m_46472_() == Level.f_46428_) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                reviveOnBed(level, pos, stack, player);
            }
        }
    }
    
    /**
     * Revives the collar's pet at spawnPos and spends one anchor charge. The collar is used up
     * unless the player is in creative mode. Nothing is spent unless the entity is actually added.
     */
    private static void reviveOnRespawnAnchor(Level level, BlockPos pos, BlockState state, ItemStack stack, Player player) {
        IntegerProperty chargeProp = RespawnAnchorBlock.f_55833_;
        // An anchor state without the charge property, or with zero charges, revives nothing and
        // spends nothing, though the event is already cancelled by then.
        if (!state.m_61138_(chargeProp)) {
            return;
        }
        
        int charges = state.m_61143_(chargeProp);
        if (charges <= 0) {
            return;
        }
        
        Optional<Entity> optionalEntity = getPetEntityFromStack(stack, level);
        if (optionalEntity.isEmpty()) {
            return;
        }
        
        Entity entity = optionalEntity.get();
        // The pet appears one block above the anchor, centred in x and z: an anchor at (10, 64,
        // -3) puts it at (10.5, 65, -2.5).
        BlockPos spawnPos = pos.m_7494_();
        
        // Set after the saved data was loaded in getPetEntityFromStack, so this position is the
        // one that stands.
        entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        
        if (entity instanceof LivingEntity living) {
            // The stored data was taken as the pet died, so its saved health is replaced by the
            // maximum.
            living.m_21153_(living.m_21233_());
        }
        
        // The sound and particles, as well as the costs, depend on the level accepting the entity.
        if (level.m_7967_(entity)) {
            // Writes back the same block state with one fewer charge, so 4 becomes 3 and 1 becomes
            // 0; flag 3 updates neighbours and sends the change to clients.
            level.m_7731_(pos, state.m_61124_(chargeProp, charges - 1), 3);
            level.m_5594_(null, pos, SoundEvents.f_12377_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            
            // Particles are only sent through the server level, which forwards them to clients.
            if (level instanceof ServerLevel serverLevel) {
                RandomSource random = level.f_46441_;
                // Ten single particles at random points around the pet's body, each with a small
                // Gaussian spread and zero speed.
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
            
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
    }
    
    /**
     * Same steps as the anchor path, but no charge is spent. Nothing happens unless the spawnPos
     * block is air.
     */
    private static void reviveOnBed(Level level, BlockPos pos, ItemStack stack, Player player) {
        BlockPos spawnPos = pos.m_7494_();
        
        // Only the block directly above the clicked bed part is checked; anything there that is
        // not air, even a torch or carpet, stops the revival.
        if (!level.m_8055_(spawnPos).m_60795_()) {
            return;
        }
        
        Optional<Entity> optionalEntity = getPetEntityFromStack(stack, level);
        if (optionalEntity.isEmpty()) {
            return;
        }
        
        Entity entity = optionalEntity.get();
        entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        
        if (entity instanceof LivingEntity living) {
            living.m_21153_(living.m_21233_());
        }
        
        if (level.m_7967_(entity)) {
            level.m_5594_(null, pos, SoundEvents.f_12377_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            
            if (level instanceof ServerLevel serverLevel) {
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
            
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
    }
    
    /**
     * Rebuilds the pet from the collar's PetData tag: the stored EntityType id is looked up in the
     * entity registry, a fresh entity of that type is created in the level and the EntityData tag
     * is loaded into it. An empty Optional comes back for a stack with no tag or no PetData, an
     * unknown type id, or a type that cannot be created. The entity is not yet in the world, so
     * callers place it and add it.
     */
    private static Optional<Entity> getPetEntityFromStack(ItemStack stack, Level level) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("PetData")) {
            return Optional.empty();
        }
        
        CompoundTag collarData = stack.m_41783_().m_128469_("PetData");
        
        Optional<EntityType<?>> optionalType = EntityType.m_20632_(collarData.m_128461_("EntityType"));
        if (optionalType.isEmpty()) {
            return Optional.empty();
        }
        
        Entity entity = optionalType.get().m_20615_(level);
        if (entity == null) {
            return Optional.empty();
        }
        
        CompoundTag entityData = collarData.m_128469_("EntityData");
        entity.m_20258_(entityData);
        
        return Optional.of(entity);
    }
}
