/*
 * Replaces the death of any tamed TamableAnimal with a dropped collar holding its data, unless its
 * type is on the config blacklist.
 */
package com.example.angelcollars;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PetDeathHandler {

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof TamableAnimal pet)) {
            return;
        }
        if (!pet.m_21824_()) {
            return;
        }

        String entityTypeKey = EntityType.m_20613_(pet.m_6095_()).toString();

        // Blacklisted entities keep their normal drops
        if (CollarConfig.isBlacklisted(entityTypeKey)) {
            return;
        }

        // Cancelling the death event stops normal death handling, so the pet leaves none of its
        // usual drops. The collar is dropped at the pet's position, and the pet is then removed as
        // killed.
        event.setCanceled(true);

        ItemStack collar = PetCollarItem.createFromEntity(pet);
        pet.m_5552_(collar, 0.0F);

        pet.m_142687_(Entity.RemovalReason.KILLED);
    }
}
