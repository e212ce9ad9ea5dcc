/*
 * Declares the mod's one item, pet_collar, a PetCollarItem with default properties, in a deferred
 * register for the mod's namespace.
 */
package com.example.angelcollars;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items, created when the registry event fires on the mod bus.
 */
public class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, AngelCollarsMod.MOD_ID);

    public static final RegistryObject<Item> PET_COLLAR = ITEMS.register("pet_collar",
        () -> new PetCollarItem(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        // Must be handed the mod event bus; PET_COLLAR.get() fails until the registry event has
        // run.
        ITEMS.register(eventBus);
    }
}
