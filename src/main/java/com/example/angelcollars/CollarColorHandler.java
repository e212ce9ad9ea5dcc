/*
 * Forge calls onRegisterItemColors once on the client; the lambda it registers is then asked for a
 * pet collar's colour whenever one is drawn.
 */
package com.example.angelcollars;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tints the collar on the client with its stored CollarColor.
 */
@Mod.EventBusSubscriber(modid = AngelCollarsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CollarColorHandler {
    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // tintIndex is ignored, so every tint layer of the collar gets the same colour.
        event.register((stack, tintIndex) -> PetCollarItem.getCollarColor(stack), ModItems.PET_COLLAR.get());
    }
}
